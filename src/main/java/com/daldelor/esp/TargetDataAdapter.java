/*
 * Binds each AndroidTargets entry of a shared list to a target_row view, showing its name, its
 * skoru text, a 1-based rank, a rank image and a photo. The list is held by reference, so its
 * owner refills it and calls notifyDataSetChanged. Each bind with a foto URL starts a new thread
 * that downloads and decodes the image, then posts the result back to the view.
 */
package com.daldelor.esp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class TargetDataAdapter extends RecyclerView.Adapter<TargetDataAdapter.TargetViewHolder> {
    ArrayList<AndroidTargets> targetsArrayList;
    private ImageView ivImage;
    private ImageView img;
    ConnectivityManager connectivity = null;

    public static class TargetViewHolder extends RecyclerView.ViewHolder {
        protected TextView androidTargetSkor,androidTargetName,androidTargetSirayazi;
        protected ShapeableImageView androidTargetSira;
        protected ShapeableImageView androidTargetResim;
        public TargetViewHolder(View v) {

            super(v);
            androidTargetSkor = v.findViewById(R.id.textView2);
            androidTargetName = v.findViewById(R.id.textView4);
            androidTargetSirayazi = v.findViewById(R.id.textView5);
            androidTargetSira = v.findViewById(R.id.imageView35);
            androidTargetResim = v.findViewById(R.id.saatim);
        }
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show up after a
     * notify call.
     */
    public TargetDataAdapter(ArrayList<AndroidTargets> targetsArrayList) {
        this.targetsArrayList = targetsArrayList;
    }
    @Override
    public TargetViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.target_row, viewGroup, false);
        return new TargetViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TargetViewHolder holder, int i) {
        // When adi is null, a fixed label is shown in place of the name.
        if (targetsArrayList.get(i).adi == null) {
            holder.androidTargetName.setText("Google Kullanıcısı");
        }else{
            holder.androidTargetName.setText(targetsArrayList.get(i).adi);
        }

        // The row shows skoru, while the GoogleSignInActivity query sorts on skor.
        holder.androidTargetSkor.setText("Skor : "+targetsArrayList.get(i).skoru);
        // The rank is the position plus one, so the first row reads 1.
        holder.androidTargetSirayazi.setText(Integer.toString(i+1));

        // Only position 0 gets tac1, and every other row gets tac2.
        if(i==0){
            holder. androidTargetSira.setImageResource(R.drawable.tac1);
        }else{
            holder. androidTargetSira.setImageResource(R.drawable.tac2);
        }
        if (targetsArrayList.get(i).foto == null) {
            holder. androidTargetResim.setImageResource(R.drawable.profilresmi);
        }else{
            // Downloads the photo on its own thread, off the UI thread. profilresmi shows until it
            // arrives, and stays if the download fails or the row was bound to another player since.
            holder. androidTargetResim.setImageResource(R.drawable.profilresmi);
            String url = targetsArrayList.get(i).foto;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap mIcon_val = null;
                    // A failed connection or read leaves mIcon_val null. decodeStream also returns
                    // null for bytes it cannot decode, and in either case the default image stays.
                    try (InputStream in = new URL(url).openConnection().getInputStream()) {
                        mIcon_val = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                    }
                    // The bitmap is copied into a variable that is never reassigned, so the posted
                    // Runnable can capture it.
                    Bitmap downloaded = mIcon_val;
                    // post runs the update on the UI thread, since views may only be changed
                    // there.
                    holder.androidTargetResim.post(new Runnable() {
                        @Override
                        public void run() {
                            if (downloaded != null && holder.getAdapterPosition() == i) {
                                holder.androidTargetResim.setImageBitmap(downloaded);
                            }
                        }
                    });
                }
            }).start();

        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return targetsArrayList==null ? 0: targetsArrayList.size();
    }
}
