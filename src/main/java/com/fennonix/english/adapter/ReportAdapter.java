/*
 * Binds quiz result words to report cards, treating the first correctCount entries as correct
 * answers in green and the rest as incorrect in red, each with a matching label.
 */
package com.fennonix.english.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonix.english.R;

public class ReportAdapter extends RecyclerView.Adapter<ReportViewHolder> {

    private String[] words;
    private Context context;
    private LayoutInflater inflater;
    private int correctCount;

    /**
     * values must hold the correct words first, as ReportActivity builds it.
     */
    public ReportAdapter(Context context, String[] values, int correctCount) {

        this.context = context;
        words = values;
        inflater = LayoutInflater.from(context);
        this.correctCount = correctCount;
    }

    public ReportViewHolder createHolder(final ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because the RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_report_item, parent, false);

        return new ReportViewHolder(v);
    }

    public void bindHolder(final ReportViewHolder holder, int position) {

        holder.wordText.setText(words[position]);

        // With correctCount 3, positions 0 to 2 count as correct and 3 onwards as incorrect; with
        // 0, every row is incorrect.
        if (position > correctCount - 1) {
            holder.resultText.setText(context.getString(R.string.answer_incorrect));
            holder.wordText.setTextColor(context.getResources().getColor(R.color.my_red));
        } else {
            holder.resultText.setText(context.getString(R.string.answer_correct));
            holder.wordText.setTextColor(context.getResources().getColor(R.color.my_green2));
        }
    }

    @Override
    public int getItemCount() {

        // One row per word, correct and incorrect together.
        return words.length;
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {

        bindHolder(holder, position);
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }
}
