/*
 * Checks SetsActivity, the screen of preset verb sets, against the verbs table read through the
 * content provider. The first test taps the first preset and checks three things: the activity
 * finishes, ten verbs are selected, and a new instance shows that count. The second test taps
 * positions 0 to 4 in turn and compares the selected ids with the preset's set. For 0 to 2 that
 * set is the ids in the top50, top100 or top155 XML, for 3 it is every verb, and for 4 it is none.
 * The ids helper sorts by id so the lists compare element by element.
 */
package com.fennonix.english._activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.fennonix.english.AppTestBase;
import com.fennonix.english.R;
import com.fennonix.english.database.VerbsContract;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class SetsActivityTest extends AppTestBase {

    @Test
    public void presetTapRewritesSelectionAndReturns() {
        installVerbs();
        SetsActivity sets = Robolectric.buildActivity(SetsActivity.class).setup().get();
        idle();
        assertEquals("Set of verbs", ((Toolbar) sets.findViewById(R.id.toolbar)).getTitle());
        TextView count = sets.findViewById(R.id.textView);
        // The expected counter is built from whatever selection installVerbs leaves, so it holds
        // however many shipped verbs start selected.
        assertEquals("Selected: " + ids("selected_word = 1").size(), count.getText().toString());
        RecyclerView list = sets.findViewById(R.id.list);
        assertEquals("Top 50", ((TextView) list.getChildAt(0).findViewById(R.id.title_textView)).getText());

        // The count checked after the tap comes from the database, not the screen, so it proves
        // the preset rewrote selected_word itself.
        list.getChildAt(0).performClick();
        assertTrue(sets.isFinishing());
        assertEquals(10, ids("selected_word = 1").size());
        // A second instance shows the counter is read from the stored selection, not kept by the
        // first instance.
        sets = Robolectric.buildActivity(SetsActivity.class).setup().get();
        idle();
        assertEquals("Selected: 10", ((TextView) sets.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void eachPresetSelectsExactlyItsSet() throws Exception {
        installVerbs();
        List<Integer> all = ids(null);
        int[] topLists = {R.xml.top50, R.xml.top100, R.xml.top155};
        for (int position = 0; position < 5; position++) {
            List<Integer> expected = new ArrayList<>();
            if (position < 3) {
                XmlResourceParser parser = context.getResources().getXml(topLists[position]);
                // Walks the parser to END_DOCUMENT, taking the text of each id element. nextText
                // moves past that element's end tag, and next() carries on from there.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && parser.getName().equals("id")) {
                        expected.add(Integer.parseInt(parser.nextText()));
                    }
                }
            } else if (position == 3) {
                // Position 3 must select everything, so it expects the full id list read before
                // any tap; position 4 keeps the empty list.
                expected = all;
            }
            SetsActivity sets = Robolectric.buildActivity(SetsActivity.class).setup().get();
            idle();
            RecyclerView list = sets.findViewById(R.id.list);
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
            // list is scrolled and idled first.
            list.scrollToPosition(position);
            idle();
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            // Each pass opens a new activity on the selection the previous preset left, so every
            // preset must replace the selection rather than add to it.
            assertEquals("preset " + position, expected, ids("selected_word = 1"));
            assertEquals("counter " + position, expected.size(), sets.getSelectedCount());
        }
    }

    /** Ids of the verbs the selection picks, in id order. */
    private List<Integer> ids(String selection) {
        // A null selection returns every verb. Because ids come back ascending, the preset XML
        // files must also list their ids in ascending order for the comparison to pass.
        Cursor cursor = context.getContentResolver().query(VerbsContract.getContentUri(),
                new String[] {"id_word"}, selection, null, "id_word ASC");
        List<Integer> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
        }
        cursor.close();
        return ids;
    }
}
