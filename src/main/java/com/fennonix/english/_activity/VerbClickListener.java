/*
 * Click handler for verb cards. It opens SwipeActivity with the clicked card's adapter position in
 * the position extra, and turns off the transition animation.
 */
package com.fennonix.english._activity;

import android.content.Intent;
import android.view.View;

import com.fennonix.english.activity.SwipeActivity;

class VerbClickListener implements View.OnClickListener {
    final VerbsFragment fragment;

    VerbClickListener(VerbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SwipeActivity.class);
        // RecyclerView gives -1 here when the clicked view is not bound to a position.
        intent.putExtra("position", fragment.recyclerView.getChildPosition(view));
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(0, 0);
    }
}
