/*
 * Lists a title row followed by definitions, showing only the first definition until the title row
 * is tapped. Each row is inflated fresh and given an ExpandToggleListener, which flips expanded
 * and asks the detail fragment to resize the list view.
 */
package com.fennonix.english.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennonix.english.R;
import com.fennonix.english.activity.VerbDetailFragment;

public class ExpandableCardAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private String title;
	private Context context;
	private String[] definitions;
	private ImageView titleIcon;
	boolean expanded = false;
	VerbDetailFragment callback;
	ListView listView;
	
	
	public ExpandableCardAdapter (Context context, String title, String[] definitions, VerbDetailFragment callback, ListView listView) {
		this.context = context;
		this.definitions = definitions;
		this.callback = callback;
		this.listView = listView;
		
		inflater = LayoutInflater.from (this.context);
		
		this.title = title;
		
	}
	
	
	/**
	 * Collapsed, or with a single definition, the list shows two rows; expanded with three
	 * definitions it shows four. definitions must hold at least one entry, since row 1 reads the
	 * first.
	 */
	@Override
	public int getCount() {
		if(!expanded || definitions.length == 1) {
			return 2;
		}
		return definitions.length + 1;
	}

	@Override
	public Object getItem(int position) {
		// Row 0 is the title; row n maps to definitions[n - 1].
		return position == 0 ? title : definitions[position - 1];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused; every call inflates a new row.
		if(position == 0) {
			convertView = inflater.inflate(R.layout.item_l_detailed_card_title_list, null);
			
			TextView titleView = (TextView) convertView.findViewById(R.id.textView);
			titleView.setText(title);
			
			titleIcon = (ImageView) convertView.findViewById(R.id.imageView);
			if(expanded) {
				titleIcon.setImageResource(R.drawable.ic_collapse_blue);
			} else {
				titleIcon.setImageResource(R.drawable.ic_expand_blue);
			}
			
			// With only one definition there is nothing to expand, so the icon is hidden.
			if(definitions.length == 1) {
				titleIcon.setVisibility(View.GONE);
			}
		} else {			
			convertView = inflater.inflate(R.layout.item_list_definition_simple, null);
			
			TextView definitionView = (TextView) convertView.findViewById(R.id.currentQuestionTextView);
			definitionView.setText(definitions[position - 1]);
		}
		
		convertView.setOnClickListener(new ExpandToggleListener(this, position));
		
		return convertView;
	}

}
