/*
 * Shows each program entry as a row with its dogru and yanlis counts, its gun text and a
 * background drawable chosen from the dogru count. getView inflates a row only when no recycled
 * view is given, and keeps its TextViews in an ImageHolder set as the view tag, so recycled rows
 * reuse them. Each row's button deletes that entry through veritabani and then starts gecmis with
 * the entry's gun as the "gunu" extra. Both getView and the button cast the context to Activity,
 * so the constructor must receive an Activity even though it accepts any Context.
 */
package com.daldelor.esp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ContactImageAdapter extends ArrayAdapter<program> {
    Context context;
    int layoutResourceId;
    ArrayList<program> data = new ArrayList<program>();
    private veritabani db9;
    public ContactImageAdapter(Context context, int layoutResourceId,ArrayList<program> data )
    {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        ImageHolder holder = null;

        if(row == null)
        {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ImageHolder();
            holder.txtTitle = row.findViewById(R.id.title);
            holder.txtSaat = row.findViewById(R.id.saati);
            holder.txtAciklama = row.findViewById(R.id.aciklamam);

            row.setTag(holder);
        }
        else
        {
            holder = (ImageHolder)row.getTag();
        }

        final program picture = data.get(position);
        holder.txtTitle.setText(context.getString(R.string.testebasla4)+" "+picture.getdogru()+" / "+context.getString(R.string.testebasla5)+ " "+picture.getyanlis());
        holder.txtAciklama.setText(picture.getgun());
        // dogru is stored as a string and parsed here, so a non-numeric value throws
        // NumberFormatException out of getView. Counts up to 8 get odul1, 9 gets odul2, and 10 or
        // more get odul3, e.g. dogru "9" gives odul2.
        int vismi = Integer.parseInt(picture.getdogru());

        if(vismi<8){
            holder.txtSaat.setBackgroundResource(R.drawable.odul1);
        }
        if(vismi==8){
            holder.txtSaat.setBackgroundResource(R.drawable.odul1);
        }
        if(vismi==9){
            holder.txtSaat.setBackgroundResource(R.drawable.odul2);
        }
        if(vismi==10){
            holder.txtSaat.setBackgroundResource(R.drawable.odul3);
        }
        if(vismi>10){
            holder.txtSaat.setBackgroundResource(R.drawable.odul3);
        }

        // The button is looked up on every bind and given a new listener, so on a recycled row the
        // click always acts on the entry bound last.
        Button myButton = row.findViewById(R.id.buttonsil3);
        myButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    veritabani db3= new veritabani(context);
                    String gunu = picture.getgun();
                    db3.delete_byIDa(picture);
                    Intent intentacc3 = new Intent();
                    intentacc3.putExtra("gunu", gunu);
                    // The activity is started from the adapter's context, and
                    // overridePendingTransition(0, 0) turns off the switch animation.
                    intentacc3.setClass(context.getApplicationContext(), gecmis.class);
                    context.startActivity(intentacc3);
                    ((Activity)context).overridePendingTransition(0, 0);
                } catch (Exception e) {
                    // A failure in the delete or the activity start is only printed, and the row
                    // stays as it is.
                    System.out.println("Bir Hata olustu: " + e);
                }
            }
        });

        return row;

    }
    /**
     * Cached in the row tag so that recycled rows skip findViewById.
     */
    static class ImageHolder
    {
        TextView txtTitle;
        TextView txtSaat;
        public TextView txtDurum;
        TextView txtAciklama;
    }
}
