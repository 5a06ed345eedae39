/*
 * Closes the definition training screen by passing a dialog click on to the hosting activity's
 * back press.
 */
package com.fennonix.english.activity;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener
{
    final DefinitionTrainingFragment fragment;
    ExitDialogListener(DefinitionTrainingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().onBackPressed();
    }
}
