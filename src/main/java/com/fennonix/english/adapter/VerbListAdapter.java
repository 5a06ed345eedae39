/*
 * Lists VerbRepository entries as training cards, each showing the entry's name and an icon
 * resolved from a theme attribute; every card shares the one click listener given to the
 * constructor.
 */
package com.fennonix.english.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonix.english.R;
import com.fennonix.english.model.VerbRepository;

import java.util.List;

public class VerbListAdapter extends RecyclerView.Adapter<TrainingViewHolder> {

    private View.OnClickListener clickListener;
    private List items;
    private Context context;

    public VerbListAdapter(Context context, List values, View.OnClickListener listener) {

        this.context = context;
        this.items = values;
        this.clickListener = listener;
    }

    public TrainingViewHolder createHolder(final ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_training_item, parent, false);

        // The listener receives the card view, not a position, so it has to work out which item
        // was clicked itself.
        v.setOnClickListener(clickListener);

        return new TrainingViewHolder(v);
    }

    public void bindHolder(final TrainingViewHolder holder, int position) {

        holder.nameText.setText(((VerbRepository) items.get(position)).getName());

        // The icon is a theme attribute, resolved against the context's theme so it follows the
        // active style.
        final int[] attrs = { ((VerbRepository) items.get(position)).getIconAttr() };

        TypedArray typedArray = context.obtainStyledAttributes(attrs);
        Drawable drawable = typedArray.getDrawable(0);
        // Recycled right after reading, as the TypedArray must not be used again.
        typedArray.recycle();
        // With no drawable for the attribute, the holder keeps whatever icon it showed before
        // being reused.
        if (drawable != null) {
            holder.icon.setImageDrawable(drawable);
        }
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public void onBindViewHolder(TrainingViewHolder holder, int position) {

        bindHolder(holder, position);
    }

    @Override
    public TrainingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }
}
