/*
 * Checks the main screen against the bundled data. The application must be BaseApp, and the
 * category list must have one row per category, two here. Each row shows its Khmer, Japanese and
 * Chinese names. The text helper is shared with BrowsingTest and reads a TextView inside a row.
 */
package com.miravio.kmjacnpicturedictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.miravio.kmjacnpicturedictionary.activities.MainActivity;
import com.miravio.kmjacnpicturedictionary.app.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithOneRowPerCategoryOfTheData() {
        MainActivity activity = Screens.startMain();

        assertTrue(activity.getApplication() instanceof BaseApp);
        RecyclerView list = activity.findViewById(R.id.category_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Checking the child count as well as the adapter count proves both rows are actually laid
        // out, not only reported.
        assertEquals(2, list.getChildCount());
        String[][] names = {{"សត្វ", "動物", "动物"}, {"ផ្លែឈើ", "果物", "水果"}};
        for (int row = 0; row < names.length; row++) {
            assertEquals(names[row][0], text(list.getChildAt(row), R.id.item_first_lang));
            assertEquals(names[row][1], text(list.getChildAt(row), R.id.item_second_lang));
            assertEquals(names[row][2], text(list.getChildAt(row), R.id.item_third_lang));
        }
    }

    /**
     * A null view for the id fails with NullPointerException, and a view that is not a TextView
     * fails with ClassCastException.
     */
    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
