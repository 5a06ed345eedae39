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
        // The engine starts asynchronously and reports back through onInit on this listener.
        tts = new TextToSpeech(context, this);
    }

    public void release() {
        tts.shutdown();
    }

    public void speak(String str) {
        if (tts == null) onInit(0);
        // Slashes between alternative forms are spoken as commas, e.g. "was/were" becomes
        // "was,were". Flag 0 is QUEUE_FLUSH, so this replaces any speech still queued.
        tts.speak(str.replace("/", ","), 0, null);
    }

    @Override
    public void onInit(int status) {
        // Status 0 is SUCCESS. Result -1 and -2 mean missing language data or an unsupported
        // language.
        if (status == 0) {
            int result = tts.setLanguage(Locale.UK);
            tts.setSpeechRate(0.9f);
            tts.setPitch(1.0f);
            if (result == -1
                    || result == -2) {
                Toast.makeText(context, R.string.tts_language_is_not_supported, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.tts_init_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
