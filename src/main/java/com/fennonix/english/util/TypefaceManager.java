/*
 * Creates typefaces from the app's asset files for the FontType values. getInstance keeps one
 * shared instance built with the first context it receives and ignores later contexts. Each
 * getTypeface call creates a new Typeface from the asset, and any type other than the two Roboto
 * values falls back to LUCIDA.
 */
package com.fennonix.english.util;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceManager {
    private static TypefaceManager instance = null;
    private Context context;

    /**
     * The constructor is public, so callers can also create instances apart from the shared one.
     */
    public TypefaceManager(Context context){
        this.context = context;
    }

    public static TypefaceManager getInstance(Context context){
        if(instance == null){
            instance = new TypefaceManager(context);
        }
        return instance;
    }

    public Typeface getTypeface(FontType font) {
        if(font == FontType.ROBOTO_REGULAR) {
            return Typeface.createFromAsset(context.getAssets(), FontType.ROBOTO_REGULAR.getFileName());
        } else if(font == FontType.ROBOTO_LIGHT){
            return Typeface.createFromAsset(context.getAssets(), FontType.ROBOTO_LIGHT.getFileName());
        } else {
            return Typeface.createFromAsset(context.getAssets(), FontType.LUCIDA.getFileName());
        }
    }
}
