/*
 * Looks up a report card's word text and result label once, so binding can set them without
 * searching the view again; the view is also tagged with itself.
 */
package com.fennonix.english.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fennonix.english.R;

public class ReportViewHolder extends RecyclerView.ViewHolder {

    TextView wordText;
    TextView resultText;

    public ReportViewHolder(View view) {

        super(view);

        this.wordText = (TextView) view.findViewById(R.id.textView);
        this.resultText = (TextView) view.findViewById(R.id.headerTextView);

        view.setTag(view);
    }
}
