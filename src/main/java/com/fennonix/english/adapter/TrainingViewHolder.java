/*
 * Holds the icon and name text of a training list card, found once when the holder is created, and
 * tags the card view with itself.
 */
package com.fennonix.english.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennonix.english.R;

public class TrainingViewHolder extends RecyclerView.ViewHolder {

    ImageView icon;
    TextView nameText;

    public TrainingViewHolder(View view) {

        super(view);

        this.icon = (ImageView) view.findViewById(R.id.imageView);
        this.nameText = (TextView) view.findViewById(R.id.training_name_textView);

        view.setTag(view);
    }
}
