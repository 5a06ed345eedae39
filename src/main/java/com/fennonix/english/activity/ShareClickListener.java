package com.fennonix.english.activity;

import android.view.View;

import com.fennonix.english.database2.VerbCursorMapper;

/**
 * Listener for taps at the floating button of the verb screen.
 */
class ShareClickListener implements View.OnClickListener {
    final VerbDetailFragment fragment;

    ShareClickListener(VerbDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reloads the verb of the fragment and passes its forms to the activity's pronouncer.
     *
     * @param v view object
     */
    @Override
    public void onClick(View v) {
        // The verb is re-read for this fragment's index, because SwipeActivity.wordCache may
        // hold another page's verb by the time of the tap.
        SwipeActivity.wordCache = VerbCursorMapper.cursorToVerb(SwipeActivity.cursor, fragment.verbIndex);
        ((SwipeActivity)fragment.getActivity()).getSpeechHelper().speak(SwipeActivity.wordCache.getBaseForm()
                    +" / "+SwipeActivity.wordCache.getPastSimple() +" / "+SwipeActivity.wordCache.getPastParticiple() +" / ");
        }

}
