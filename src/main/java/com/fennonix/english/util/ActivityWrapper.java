/*
 * Extends Activity and keeps a reference to the Activity passed in.
 */
package com.fennonix.english.util;

import android.app.Activity;

public class ActivityWrapper extends Activity {
    private Activity activity;

    public ActivityWrapper(Activity activity) {
        this.activity = activity;
    }
}
