/*
 * Dialog button handler that sends the fragment's hosting activity a back press, so the result
 * dialog can leave the training screen.
 */
package com.fennonix.english.activity;

import android.content.DialogInterface;

class BackPressListener implements DialogInterface.OnClickListener{

    SpellingTrainingFragment fragment;
    public BackPressListener(SpellingTrainingFragment reference) {
     fragment=reference;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().onBackPressed();
        
    }
    
}
