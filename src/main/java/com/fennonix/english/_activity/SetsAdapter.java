/*
 * Adapter for the verb-set list. The number of rows comes from the string array it is given, but
 * the text in each row comes from fixed string resources picked by position. onCreateViewHolder
 * and onBindViewHolder hand off to typed helpers. These inflate the set card, attach the single
 * shared click listener, and fill the holder's four text views.
 */
package com.fennonix.english._activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonix.english.R;

public class SetsAdapter extends RecyclerView.Adapter {

    private Context context;
    private final View.OnClickListener clickListener;
    /**
     * Only its length is read. None of its strings ever reach the views.
     */
    private String[] items;

    public SetsAdapter(Context context, String[] items, View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    public SetViewHolder createSetViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only to supply layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_sets_with_level, parent, false);
        // Every row shares this one listener, so the listener has to work out the row from the
        // view that was clicked.
        view.setOnClickListener(clickListener);
        return new SetViewHolder(view);
    }

    public void bindSetViewHolder(SetViewHolder holder, final int position) {

        // Positions 0 to 4 cover four fixed sets plus a clear row. A position above 4 matches no
        // case, so a recycled holder keeps the text from its earlier row.
        switch (position) {
            case 0:
                holder.countView.setText(context.getString(R.string.set_top50_number));
                holder.titleView.setText(context.getString(R.string.set_top50_title));
                holder.descriptionView.setText(context.getString(R.string.set_top50_description));
                holder.levelView.setText(context.getString(R.string.set_top50_level));
                break;
            case 1:
                holder.countView.setText(context.getString(R.string.set_top100_number));
                holder.titleView.setText(context.getString(R.string.set_top100_title));
                holder.descriptionView.setText(context.getString(R.string.set_top100_description));
                holder.levelView.setText(context.getString(R.string.set_top100_level));
                break;
            case 2:
                holder.countView.setText(context.getString(R.string.set_top156_number));
                holder.titleView.setText(context.getString(R.string.set_top156_title));
                holder.descriptionView.setText(context.getString(R.string.set_top156_description));
                holder.levelView.setText(context.getString(R.string.set_top156_level));
                break;
            case 3:
                holder.countView.setText(context.getString(R.string.set_all_number));
                holder.titleView.setText(context.getString(R.string.set_all_title));
                holder.descriptionView.setText(context.getString(R.string.set_all_description));
                holder.levelView.setText(context.getString(R.string.set_all_level));
                break;
            case 4:
                holder.countView.setText(context.getString(R.string.set_clear_number));
                holder.titleView.setText(context.getString(R.string.set_clear_title));
                // The clear row has no description or level; setting empty text erases values left
                // over from a recycled holder.
                holder.descriptionView.setText("");
                holder.levelView.setText("");
                break;

        }
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns SetViewHolder instances.
        bindSetViewHolder((SetViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createSetViewHolder(viewGroup, i);
    }
}
