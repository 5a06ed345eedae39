/*
 * Binds rows of a verb cursor to card views in a RecyclerView, choosing the card layout and which
 * fields to fill from the card style in the settings. The cursor, context and activity are static,
 * so card holders and the undo listener read the cursor and activity last given to any adapter. A
 * data-set observer on the current cursor flips cursorValid and refreshes the list; swapCursor
 * moves that observer when the cursor changes, and changeCursor also closes the old cursor.
 */
package com.fennonix.english.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonix.english.R;
import com.fennonix.english._activity.TestMainActivity;
import com.fennonix.english.activity.BaseActivity;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.ViewOptions.CardStyle;

public class CardAdapter extends RecyclerView.Adapter {
	
	// Cursor column indices
    public final int firstColumn = 0;
    /**
     * Fixed column positions used by bindCardView; the cursor's projection must list the columns
     * in this order.
     */
    private final int baseFormColumn = 1;
    private final int pastSimpleColumn = 2;
    private final int pastParticipleColumn = 3;
    private final int baseTranscriptionColumn = 4;
    private final int pastSimpleTranscriptionColumn = 5;
    private final int pastParticipleTranscriptionColumn = 6;
    private final int translationColumn = 7;
    private final int selectedColumn = 8;
	
    /**
     * Static and read by CardViewHolder; each new adapter overwrites it.
     */
    static Cursor cursor;
    private static CardAdapter instance;
    private static View inflatedView;
    static Context context;
    static BaseActivity activity;
    
    private AppSettings settings;
    
    /**
     * Index of the id_word column in the current cursor, or -1 when there is no cursor.
     */
    private int idWordColumn;
    private DataSetObserver cursorObserver;
    /**
     * False when there is no cursor or the observer saw it invalidated; getItemCount then reports
     * no rows.
     */
    boolean cursorValid;
    
    private final View.OnClickListener itemClickListener;   
    
    
    public CardAdapter(Context context, Cursor cursor, AppSettings appSettings, View.OnClickListener listener) {
    	super();
    	
    	this.settings = appSettings;
    	CardAdapter.context = context;
    	CardAdapter.cursor = cursor;
		this.cursorValid = cursor != null;
		// The context must be a TestMainActivity, or this cast throws.
		CardAdapter.activity = (TestMainActivity) CardAdapter.context;
		instance = this;
	
		// getColumnIndex returns -1 for a missing column, while swapCursor uses
		// getColumnIndexOrThrow and would throw instead.
		this.idWordColumn = cursorValid ? CardAdapter.cursor.getColumnIndex("id_word") : -1;
		this.cursorObserver = new CardDataObserver(this);
		// The observer is registered here so later cursor changes or invalidation reach the
		// adapter.
		if(CardAdapter.cursor != null) {
			CardAdapter.cursor.registerDataSetObserver(cursorObserver);
		}
		this.itemClickListener = listener;
    }
    
    
	/**
	 * Picks the layout from the card style; any style other than the four listed falls back to the
	 * detailed layout with transcription. The last inflated view is also kept in the static
	 * inflatedView.
	 */
	public CardViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		if(settings.getCardStyle() == CardStyle.DETAILED_WITH_TRANSCRIPTION) {
	        inflatedView = LayoutInflater.from(parent.getContext())
	                .inflate(R.layout.card_detailed_item, parent, false);
		} else if (settings.getCardStyle() == CardStyle.DETAILED_WITHOUT_TRANSCRIPTION) {
			inflatedView = LayoutInflater.from(parent.getContext())
	                .inflate(R.layout.card_detailed_no_transcription_item, parent, false);
		} else if (settings.getCardStyle() == CardStyle.SIMPLE_WITH_TRANSCRIPTION) {
			inflatedView = LayoutInflater.from(parent.getContext())
	                .inflate(R.layout.card_simple_item, parent, false);
		} else if (settings.getCardStyle() == CardStyle.SIMPLE_WITHOUT_TRANSCRIPTION) {
			inflatedView = LayoutInflater.from(parent.getContext())
	                .inflate(R.layout.card_simple_no_translate_item, parent, false);
		} else {
			inflatedView = LayoutInflater.from(parent.getContext())
	                .inflate(R.layout.card_detailed_item, parent, false);
		}
        // Every card shares the one click listener passed to the constructor.
        inflatedView.setOnClickListener(itemClickListener);      
        
        return new CardViewHolder(inflatedView);
	}
	
	
	/**
	 * swapCursor returns null when the same cursor is passed again, so that cursor is not closed;
	 * a different old cursor is closed here.
	 */
	public void changeCursor(Cursor cursor) {
		Cursor old = swapCursor(cursor);
		
		if(old != null) {
			old.close();
		}
	}
	
	/**
	 * Moves the shared cursor to the row and fills only the views the current style shows. A null
	 * cursor binds nothing, and a style matching none of the four branches leaves the views as
	 * inflated or recycled.
	 */
	public void bindCardView(CardViewHolder holder, int position) {
		if(cursor != null) {
			cursor.moveToPosition(position);
			
			if(settings.getCardStyle() == CardStyle.DETAILED_WITH_TRANSCRIPTION) {
				// In this style the transcription is appended straight after the base form.
				holder.baseFormView.setText(cursor.getString(baseFormColumn) + cursor.getString(baseTranscriptionColumn));
				holder.pastSimpleView.setText(cursor.getString(pastSimpleColumn));
				holder.pastParticipleView.setText(cursor.getString(pastParticipleColumn));
				holder.pastSimpleTranscriptionView.setText(cursor.getString(pastSimpleTranscriptionColumn));
				holder.pastParticipleTranscriptionView.setText(cursor.getString(pastParticipleTranscriptionColumn));
				
				// The translation and its divider are shown only for a non-empty translation.
				// Otherwise both are hidden, so no blank line appears.
				if(cursor.getString(translationColumn) != null && !cursor.getString(translationColumn).equals("")){
					holder.divider.setVisibility(View.VISIBLE);
					holder.translationView.setVisibility(View.VISIBLE);
					holder.translationView.setText(cursor.getString(translationColumn));
				} else {
					holder.divider.setVisibility(View.GONE);
					holder.translationView.setVisibility(View.GONE);
				}
				
				// Any value above 0 in the selected column counts as selected. The icon comes from
				// a theme attribute; if it resolves to no drawable the button keeps whatever icon
				// it had.
				if(cursor.getInt(selectedColumn) > 0) {
		    		int[] attrs = new int[] {R.attr.cardSelected_icon};
		    		// obtainStyledAttributes resolves the attribute against the context's theme;
		    		// recycle releases the array once the drawable is read.
		    		TypedArray ta = context.obtainStyledAttributes(attrs);
		    		Drawable selectedIcon = ta.getDrawable(0);
		    		ta.recycle();
		    		if(selectedIcon != null) {
		    			holder.selectedButton.setImageDrawable(selectedIcon);
		    		}
		    	} else {
		    		int[] attrs = new int[] {R.attr.cardUnselected_icon};
		    		TypedArray ta = context.obtainStyledAttributes(attrs);
		    		Drawable unselectedIcon = ta.getDrawable(0);
		    		ta.recycle();
		    		if(unselectedIcon != null) {
		    			holder.selectedButton.setImageDrawable(unselectedIcon);
		    		}
		    	}
			} else if (settings.getCardStyle() == CardStyle.DETAILED_WITHOUT_TRANSCRIPTION) {
				// Same as the transcription style but the base form is shown alone and the
				// transcription views are not touched.
				holder.baseFormView.setText(cursor.getString(baseFormColumn));
				holder.pastSimpleView.setText(cursor.getString(pastSimpleColumn));
				holder.pastParticipleView.setText(cursor.getString(pastParticipleColumn));
				
				if(cursor.getString(translationColumn) != null && !cursor.getString(translationColumn).equals("")){
					holder.divider.setVisibility(View.VISIBLE);
					holder.translationView.setVisibility(View.VISIBLE);
					holder.translationView.setText(cursor.getString(translationColumn));
				} else {
					holder.divider.setVisibility(View.GONE);
					holder.translationView.setVisibility(View.GONE);
				}
				
				if(cursor.getInt(selectedColumn) > 0) {
		    		int[] attrs = new int[] {R.attr.cardSelected_icon};
		    		TypedArray ta = context.obtainStyledAttributes(attrs);
		    		Drawable selectedIcon = ta.getDrawable(0);
		    		ta.recycle();
		    		if(selectedIcon != null) {
		    			holder.selectedButton.setImageDrawable(selectedIcon);
		    		}
		    	} else {
		    		int[] attrs = new int[] {R.attr.cardUnselected_icon};
		    		TypedArray ta = context.obtainStyledAttributes(attrs);
		    		Drawable unselectedIcon = ta.getDrawable(0);
		    		ta.recycle();
		    		if(unselectedIcon != null) {
		    			holder.selectedButton.setImageDrawable(unselectedIcon);
		    		}
		    	}
			} else if (settings.getCardStyle() == CardStyle.SIMPLE_WITH_TRANSCRIPTION) {
				// Only the base form, translation and selection icon are filled in this style.
				holder.baseFormView.setText(cursor.getString(baseFormColumn));

				if(cursor.getString(translationColumn) != null && !cursor.getString(translationColumn).equals("")){
					holder.divider.setVisibility(View.VISIBLE);
					holder.translationView.setVisibility(View.VISIBLE);
					holder.translationView.setText(cursor.getString(translationColumn));
				} else {
					holder.divider.setVisibility(View.GONE);
					holder.translationView.setVisibility(View.GONE);
				}
				
				if(cursor.getInt(selectedColumn) > 0) {
		    		int[] attrs = new int[] {R.attr.cardSelected_icon};
		    		TypedArray ta = context.obtainStyledAttributes(attrs);
		    		Drawable selectedIcon = ta.getDrawable(0);
		    		ta.recycle();
		    		if(selectedIcon != null) {
		    			holder.selectedButton.setImageDrawable(selectedIcon);
		    		}
		    	} else {
		    		int[] attrs = new int[] {R.attr.cardUnselected_icon};
		    		TypedArray ta = context.obtainStyledAttributes(attrs);
		    		Drawable unselectedIcon = ta.getDrawable(0);
		    		ta.recycle();
		    		if(unselectedIcon != null) {
		    			holder.selectedButton.setImageDrawable(unselectedIcon);
		    		}
		    	}
			} else if (settings.getCardStyle() == CardStyle.SIMPLE_WITHOUT_TRANSCRIPTION) {
				holder.baseFormView.setText(cursor.getString(baseFormColumn));
				// This style never shows the translation.
				holder.divider.setVisibility(View.GONE);
				
				if(cursor.getInt(selectedColumn) > 0) {
		    		int[] attrs = new int[] {R.attr.cardSelected_icon};
		    		TypedArray ta = context.obtainStyledAttributes(attrs);
		    		Drawable selectedIcon = ta.getDrawable(0);
		    		ta.recycle();
		    		if(selectedIcon != null) {
		    			holder.selectedButton.setImageDrawable(selectedIcon);
		    		}
		    	} else {
		    		int[] attrs = new int[] {R.attr.cardUnselected_icon};
		    		TypedArray ta = context.obtainStyledAttributes(attrs);
		    		Drawable unselectedIcon = ta.getDrawable(0);
		    		ta.recycle();
		    		if(unselectedIcon != null) {
		    			holder.selectedButton.setImageDrawable(unselectedIcon);
		    		}
		    	}
			}
		} 
	}
	
	
	/**
	 * Returns the previous cursor without closing it, so the caller owns it; returns null and does
	 * nothing when the new cursor is the current one.
	 */
	public Cursor swapCursor(Cursor newCursor) {
		
		Cursor oldCursor = null;
		
        if (newCursor == cursor) {
            return null;
        }
        oldCursor = cursor;
        // The observer is moved from the old cursor to the new one so only the current cursor's
        // changes refresh the list.
        if (oldCursor != null && cursorObserver != null) {
            oldCursor.unregisterDataSetObserver(cursorObserver);
        }
        cursor = newCursor;
        if (cursor != null) {
            if (cursorObserver != null) {
                cursor.registerDataSetObserver(cursorObserver);
            }
            // Throws IllegalArgumentException when the new cursor has no id_word column.
            idWordColumn = newCursor.getColumnIndexOrThrow("id_word");
            cursorValid = true;
            notifyDataSetChanged();
        } else {
            // With no cursor the list is emptied: getItemCount returns 0 after this refresh.
            idWordColumn = -1;
            cursorValid = false;
            notifyDataSetChanged();
        }
        
        return oldCursor;
    }
	
	
	@Override
	public int getItemCount() {
		if(cursorValid && cursor != null) {
			return cursor.getCount();
		}
		
		return 0;
	}
	
	
	/**
	 * Returns the id_word value of the row, or 0 when there is no usable cursor or the position is
	 * out of range.
	 */
	@Override
	public long getItemId(int position) {
		if(cursorValid && cursor != null && cursor.moveToPosition(position)) {
			return cursor.getLong(idWordColumn);
		} else {
			return 0;
		}
	}
	
	/**
	 * The cast holds because onCreateViewHolder only creates CardViewHolder instances.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindCardView((CardViewHolder) holder, position);
	}
	
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}
	
	
	@Override
	public void setHasStableIds(boolean hasStableIds) {
		super.setHasStableIds(hasStableIds);
	}
}
