/*
 * Covers the verb list's move into the swipe detail screen. Verb 20's past simple forms are first
 * rewritten through the provider, the main activity is built and the third card is tapped. The
 * started intent then builds a SwipeActivity, whose pages are checked for texts, automatic
 * pronunciation, expandable definition and translation lists, the speak button and the home
 * button. page looks up a pager fragment by the tag FragmentPagerAdapter gives it, after idling so
 * that pending transactions have run.
 */
package com.fennonix.english.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennonix.english.AppTestBase;
import com.fennonix.english.R;
import com.fennonix.english._activity.TestMainActivity;
import com.fennonix.english.database.VerbsContract;
import com.fennonix.english.settings.AppSettingsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

public class SwipeActivityTest extends AppTestBase {

    @Test
    public void cardTapOpensDetailThatSwipesSpeaksExpandsAndGoesBack() {
        installVerbs();
        // With auto-pronunciation on, the detail speaks the current verb on its own after a delay,
        // which the test waits for further down.
        AppSettingsStore.getInstance(context).load().setAutoPronunciation(true);
        // Second card, begin: more past simple variants than transcriptions.
        ContentValues begin = new ContentValues();
        // Three past simple variants are given but only two transcriptions. The expected text
        // shows that, when the counts differ, all forms come first followed by all transcriptions,
        // with no pairing. Compare burn, where the counts match and each form is followed by its
        // own transcription.
        begin.put("past_simple_form", "began, begun, begint");
        begin.put("past_simple_form_transcription", "[bɪˈɡæn], [bɪˈɡʌn]");
        context.getContentResolver().update(VerbsContract.fennoNixUri, begin, "id_word = 20", null);
        TestMainActivity main = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.list);
        Fragment verbs = main.getSupportFragmentManager().findFragmentById(R.id.frLayout);
        // The test waits until at least three cards are bound and the verb loaders have finished,
        // so child 2 exists and shows its final data.
        idleUntil(() -> list.getChildCount() > 2 && !verbs.getLoaderManager().hasRunningLoaders());
        // Third card by past simple: buy / bought.
        list.getChildAt(2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        SwipeActivity swipe = Robolectric.buildActivity(SwipeActivity.class, intent).setup().get();
        ViewPager pager = swipe.findViewById(R.id.pager);
        // The tapped position opens as page 2. Its neighbours, pages 1 and 3, are also built
        // because a ViewPager keeps one page on each side by default.
        assertEquals("buy [baɪ]", page(swipe, 2).<TextView>findViewById(R.id.baseFormTextView).getText().toString());
        assertEquals("began, begun, begint [bɪˈɡæn], [bɪˈɡʌn]",
                page(swipe, 1).<TextView>findViewById(R.id.pastSimpleTextView).getText().toString());
        // Advancing the main looper 600 ms lets the delayed auto-pronunciation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Each of the three forms is spoken followed by " , ".
        assertEquals("buy , bought , bought , ", tts.getLastSpokenText());

        // Changing to page 3 triggers pronunciation of burn, and the wait ends once the spoken
        // text starts with "burn ".
        pager.setCurrentItem(3);
        idleUntil(() -> tts.getLastSpokenText().startsWith("burn "));
        View burn = page(swipe, 3);
        assertEquals("burnt [bɜːnt], burned [bɜːnd]",
                burn.<TextView>findViewById(R.id.pastSimpleTextView).getText().toString());
        assertEquals("burnt [bɜːnt], burned [bɜːnd]",
                burn.<TextView>findViewById(R.id.pastParticipleTextView).getText().toString());
        assertEquals("The fire burned all night.",
                burn.<TextView>findViewById(R.id.exampleTextView).getText().toString());
        ListView definitions = burn.findViewById(R.id.definitionListView);
        ListView translations = burn.findViewById(R.id.translationListView);
        // Before any tap, burn shows two definitions. Tapping the first row of each list expands
        // it, giving three definitions, and a third translation row reads "жечь".
        assertEquals(2, definitions.getAdapter().getCount());
        definitions.getChildAt(0).performClick();
        translations.getChildAt(0).performClick();
        assertEquals(3, definitions.getAdapter().getCount());
        assertEquals("жечь", ((TextView) translations.getAdapter()
                .getView(2, null, translations).findViewById(R.id.currentQuestionTextView)).getText());

        // The spoken text is cleared so the assertion below sees only what the floating button
        // spoke.
        tts.clearLastSpokenText();
        burn.findViewById(R.id.fab).performClick();
        // Variants keep their internal ", " within a form's segment, and each form is still
        // followed by " , ".
        assertEquals("burn , burnt, burned , burnt, burned , ", tts.getLastSpokenText());

        // The toolbar's home item finishes the detail screen.
        shadowOf(swipe).clickMenuItem(android.R.id.home);
        assertTrue(swipe.isFinishing());
    }

    private static View page(SwipeActivity swipe, int position) {
        idle();
        return swipe.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }
}
