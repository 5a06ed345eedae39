/*
 * Wraps an Android TextToSpeech engine for speaking text in British English. The constructor
 * creates the engine with this object as its init listener, so onInit runs when the engine is
 * ready and sets language, rate and pitch, showing a toast if the language or the engine is
 * unavailable. speak replaces anything still queued, and release shuts the engine down.
 */
package com.fennonix.english.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.fennonix.english.R;

import java.util.Locale;

public class SpeechHelper implements TextToSpeech.OnInitListener {
    private Context context;
    private TextToSpeech tts;

    public SpeechHelper(Context context) {
        this.context = context;
        tts = new TextToSpeech(context, this);
    }

    public void release() {
        tts.shutdown();
    }

    public void speak(String str) {
        if (tts == null) onInit(TextToSpeech.SUCCESS);
        // Slashes between alternative forms are spoken as commas, e.g. "was/were" becomes
        // "was,were". QUEUE_FLUSH replaces any speech still queued.
        tts.speak(str.replace("/", ","), TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.UK);
            // A rate of 0.9 is slightly slower than the normal 1.0, and a pitch of 1.0 is the
            // normal pitch.
            tts.setSpeechRate(0.9f);
            tts.setPitch(1.0f);
            // Rate and pitch are still set when the language check fails; only a toast reports the
            // problem.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(context, R.string.tts_language_is_not_supported, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.tts_init_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
