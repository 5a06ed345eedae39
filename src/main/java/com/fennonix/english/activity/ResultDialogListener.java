/*
 * Leaves the quiz after the result dialog is clicked. It reaches the fragment's activity through
 * the answer listener, then its adapter, then the fragment.
 */
package com.fennonix.english.activity;

import android.content.DialogInterface;

class ResultDialogListener implements DialogInterface.OnClickListener{
    final AnswerClickListener clickListener;
    ResultDialogListener(AnswerClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.answerAdapter.
                fragment.getActivity().onBackPressed();

    }
}
