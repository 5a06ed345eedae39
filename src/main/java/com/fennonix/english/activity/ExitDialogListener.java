package com.fennonix.english.activity;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener
{
    final DefinitionTrainingFragment activity;
    ExitDialogListener(DefinitionTrainingFragment activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Leaves the training screen through the back action instead of restarting.
        activity.getActivity().onBackPressed();
    }
}
