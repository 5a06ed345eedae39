/*
 * Exercises a verb card in the main list. The tests cover the speaker button, the star that
 * toggles selected_word, and a tap that opens SwipeActivity with the card's position. They also
 * check that speech still works after the screen stops and resumes, and that unselecting under the
 * selected filter is held back until the Snackbar's undo time has passed. card forces a layout so
 * that the wanted row has a view, and selected reads one verb's flag through the provider.
 */
package com.fennonix.english.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennonix.english.AppTestBase;
import com.fennonix.english.R;
import com.fennonix.english._activity.TestMainActivity;
import com.fennonix.english.activity.SwipeActivity;
import com.fennonix.english.database.VerbsContract;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

public class CardViewHolderTest extends AppTestBase {

    @Test
    public void speakerStarAndCardTap() {
        installVerbs();
        ActivityController<TestMainActivity> screen =
                Robolectric.buildActivity(TestMainActivity.class).setup();
        TestMainActivity activity = screen.get();
        RecyclerView list = activity.findViewById(R.id.list);
        // There are 28 verbs in total when all verbs are listed.
        idleUntil(() -> list.getAdapter().getItemCount() == 28);
        // Card 1 is begin, stored as id 20.
        View began = card(list, 1);

        began.findViewById(R.id.speakerImageView).performClick();
        String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        // Each form is followed by either " / " or " , ", so the pattern accepts both separators.
        assertTrue(spoken, spoken.matches("begin [/,] began [/,] begun [/,] "));

        // Under all verbs the star writes at once.
        began.findViewById(R.id.selectedImageView).performClick();
        assertEquals(1, selected(20));

        began.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SwipeActivity.class.getName(), detail.getComponent().getClassName());
        // The intent carries the tapped card's index as position.
        assertEquals(1, detail.getIntExtra("position", -1));

        // Back from the detail, the speaker still speaks (the old engine was shut down on stop).
        screen.pause().stop().restart().start().resume();
        idle();
        card(list, 2).findViewById(R.id.speakerImageView).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertFalse(shadowOf(tts).isShutdown());
        assertTrue(shadowOf(tts).getLastSpokenText().startsWith("buy"));

        // Under the selected filter the write waits for the Snackbar's undo.
        ((Spinner) activity.getNavigationView().getHeaderView(0)
                .findViewById(R.id.selection_spinner)).setSelection(0);
        idleUntil(() -> list.getAdapter().getItemCount() == 13);
        // Unstarring begin shows the Snackbar. Pressing undo and waiting 3 seconds leaves its flag
        // at 1.
        card(list, 0).findViewById(R.id.selectedImageView).performClick();   // began
        idle();
        View bar = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(context.getString(R.string.verb_unselected), ((TextView) bar).getText());
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, selected(20));

        // Without undo, came (id 10) keeps its flag at 1 at first. The flag is cleared only after
        // the Snackbar's time has passed.
        card(list, 1).findViewById(R.id.selectedImageView).performClick();   // came
        assertEquals(1, selected(10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, selected(10));
    }

    private static View card(RecyclerView list, int position) {
        // Measuring and laying out at 1000 by 5000 makes the RecyclerView create child views for
        // the first rows. An index that was not laid out yields null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(position);
    }

    private int selected(int id) {
        // The id is passed as a selection argument, and the row is assumed to exist.
        try (Cursor c = context.getContentResolver().query(VerbsContract.getContentUri(),
                new String[] {"selected_word"}, "id_word = ?", new String[] {"" + id}, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
