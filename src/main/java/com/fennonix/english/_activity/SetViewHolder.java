/*
 * Looks up the four text views of a set card once, when the holder is built, so the adapter can
 * fill them at bind time without further lookups.
 */
package com.fennonix.english._activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fennonix.english.R;

public class SetViewHolder extends RecyclerView.ViewHolder {

    TextView titleView, descriptionView, countView, levelView;

    public SetViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title_textView);
        descriptionView = (TextView) itemView.findViewById(R.id.description_textView);
        countView = (TextView) itemView.findViewById(R.id.countVerbs_textView);
        levelView = (TextView) itemView.findViewById(R.id.level_textView);
        // Tags the root view with itself, so getTag on it returns that same view.
        itemView.setTag(itemView);

    }
}
