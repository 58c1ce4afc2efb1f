/*
 * Opens the history screen from the start screen's imageViewb and checks its ListView against
 * results written through veritabani. Each row shows "Doğru x / Yanlış y", the stored date text
 * and an award background chosen from the right count; deleting a row starts a new gecmis rather
 * than updating the shown list.
 */
package com.daldelor.esp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;

/** The history: one row per stored result, and deleting one. */
public class gecmisTest extends AppTest {

    private static gecmis openHistory(acilis start) {
        start.findViewById(R.id.imageViewb).performClick();
        return opened(start, gecmis.class);
    }

    private static ListAdapter rows(gecmis history) {
        return ((ListView) history.findViewById(R.id.listView1)).getAdapter();
    }

    @Test
    public void historyListsEachStoredResultWithItsAward() {
        acilis start = startApp();
        // With no stored results the list has no adapter at all, so rows returns null rather than
        // an empty adapter.
        assertNull(rows(openHistory(start)));

        veritabani stored = new veritabani(start);
        // Right counts 7 to 11 get dates 01 to 05 March; the expected awards put 7 and 8 on odul1,
        // 9 on odul2, and 10 and 11 on odul3.
        int[] counts = {7, 8, 9, 10, 11};
        int[] awards = {R.drawable.odul1, R.drawable.odul1, R.drawable.odul2, R.drawable.odul3, R.drawable.odul3};
        for (int count : counts) {
            stored.addprogram(new program("0" + (count - 6) + "-03-2026 10:00:00", String.valueOf(count), String.valueOf(25 - count), "", "", "", ""));
        }
        gecmis history = openHistory(start);
        ListView list = history.findViewById(R.id.listView1);
        assertEquals(counts.length, list.getAdapter().getCount());
        for (int i = 0; i < counts.length; i++) {
            // getView with a null convertView builds a fresh row, so each row is checked without
            // laying out the list.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals("Doğru " + counts[i] + " / Yanlış " + (25 - counts[i]), text(row, R.id.title));
            assertEquals("0" + (counts[i] - 6) + "-03-2026 10:00:00", text(row, R.id.aciklamam));
            assertEquals(awards[i], resource(row.findViewById(R.id.saati).getBackground()));
        }
    }

    @Test
    public void deletingARowRemovesItAndReopensTheHistory() {
        acilis start = startApp();
        veritabani stored = new veritabani(start);
        stored.addprogram(new program("01-03-2026 10:00:00", "6", "19", "", "", "", ""));
        stored.addprogram(new program("02-03-2026 10:00:00", "12", "13", "", "", "", ""));
        gecmis history = openHistory(start);
        ListView list = history.findViewById(R.id.listView1);

        // Deleting row 0 (6 right) leaves only the 12-right row stored; the screen then starts a
        // new gecmis whose adapter is built from what is left.
        list.getAdapter().getView(0, null, list).findViewById(R.id.buttonsil3).performClick();
        assertEquals(1, stored.getAllprogram("a").size());
        assertEquals("12", stored.getAllprogram("a").get(0).getdogru());
        ListAdapter left = rows(opened(history, gecmis.class));
        assertEquals(1, left.getCount());
        assertEquals("Doğru 12 / Yanlış 13", text(left.getView(0, null, list), R.id.title));
    }
}
