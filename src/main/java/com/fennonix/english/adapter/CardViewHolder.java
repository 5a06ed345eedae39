/*
 * Holds the views of one verb card and handles taps on its speaker and star buttons. Both handlers
 * read the row at this holder's position from a cursor, and the star handler writes the new
 * selection through the content resolver and updates the activity's selected count. Unselecting
 * while the list is filtered to selected or unselected verbs delays the write by 2500 ms and
 * offers an undo through UndoHandler and UndoClickListener.
 */
package com.fennonix.english.adapter;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennonix.english.R;
import com.fennonix.english.activity.BaseActivity;
import com.fennonix.english.database.VerbsContract;
import com.fennonix.english.database2.VerbCursorMapper;
import com.fennonix.english.model.Verb;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.settings.ViewOptions.FilterMode;
import com.fennonix.english.util.FontType;
import com.fennonix.english.util.SpeechHelper;
import com.fennonix.english.util.TypefaceManager;

public class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView baseFormView;
    TextView pastSimpleView;
    ImageView selectedButton;
    TextView pastSimpleTranscriptionView;
	TextView pastParticipleTranscriptionView;
	TextView translationView;
	View divider;
    TextView pastParticipleView;
	private ImageView speakerButton;
    
    
    /**
     * Views are found by id in whichever card layout was inflated, so fields for views a layout
     * lacks are null.
     */
    public CardViewHolder(View itemView) {
        super(itemView);
        
        pastSimpleTranscriptionView = (TextView) itemView.findViewById(R.id.pastSimple_transcription);
        pastParticipleTranscriptionView = (TextView) itemView.findViewById(R.id.pastParticiple_transcription);
        baseFormView = (TextView) itemView.findViewById(R.id.textView1);
        pastSimpleView = (TextView) itemView.findViewById(R.id.textView2);
        pastParticipleView = (TextView) itemView.findViewById(R.id.textView3);
        speakerButton = (ImageView) itemView.findViewById(R.id.speakerImageView);
        selectedButton = (ImageView) itemView.findViewById(R.id.selectedImageView);
        translationView = (TextView) itemView.findViewById(R.id.translationTextView);
        divider = itemView.findViewById(R.id.lineView);
        
        speakerButton.setOnClickListener(this);
        selectedButton.setOnClickListener(this);
        
        // On API level 11 or lower the transcription, base form and translation views get the
        // Roboto regular typeface from the shared manager.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
        	pastSimpleTranscriptionView.setTypeface(TypefaceManager.getInstance(CardAdapter.context).getTypeface(FontType.ROBOTO_REGULAR));
            pastParticipleTranscriptionView.setTypeface(TypefaceManager.getInstance(CardAdapter.context).getTypeface(FontType.ROBOTO_REGULAR));
            baseFormView.setTypeface(TypefaceManager.getInstance(CardAdapter.context).getTypeface(FontType.ROBOTO_REGULAR));
            translationView.setTypeface(TypefaceManager.getInstance(CardAdapter.context).getTypeface(FontType.ROBOTO_REGULAR));
        }
        
        itemView.setTag(itemView);
    }

	@Override
	public void onClick(View v) {
		// The clicked view's id picks the action; other ids are ignored.
		int id = v.getId();
		switch (id) {
			case R.id.speakerImageView:
				// The speech helper is created lazily on first use and kept on the activity for
				// later taps.
				if(CardAdapter.activity.getSpeechHelper() == null) {
					SpeechHelper speech = new SpeechHelper(CardAdapter.context);
					CardAdapter.activity.setSpeechHelper(speech);
				}				
				
				// Reads the verb from the activity's cursor at this holder's position and speaks
				// its three forms separated by slashes.
				Verb verb = VerbCursorMapper.cursorToVerb(CardAdapter.activity.getCursor(), getPosition());
				
				CardAdapter.activity.getSpeechHelper().speak(verb.getBaseForm() + " / "
						+ verb.getPastSimple() + " / "
						+ verb.getPastParticiple() + " / ");
				
				break;
			case R.id.selectedImageView:
				
				// The row's values must hold selected_word as a Boolean and id_word as an Integer,
				// or the casts below throw.
				final ContentValues values = VerbCursorMapper.cursorToValues(CardAdapter.cursor, getPosition());
				boolean selected = (Boolean) values.get("selected_word");
				AppSettings settings = AppSettingsStore.getInstance(CardAdapter.context).load();
				
				if (selected) {
					//If verb was selected
					values.put("selected_word", false);
					
					// The count and star icon change at once, before any database write.
					CardAdapter.activity.setSelectedCount(CardAdapter.activity.getSelectedCount() - 1);					
					selectedButton.setImageResource(R.drawable.ic_star_outline_blue_24dp);
					
					// In these two filter modes the write waits so the undo action can cancel it;
					// in other modes it is written immediately.
					if(settings.getFilterMode() == FilterMode.SELECTED_VERBS
							|| settings.getFilterMode() == FilterMode.UNSELECTED_VERBS) {
						
						final Handler handler = new UndoHandler(this);
						
						// The snackbar is anchored to the list view found in the activity held as
						// the static context.
						Snackbar.make(((BaseActivity) CardAdapter.context).findViewById(R.id.list),
	                            R.string.verb_unselected,
	                            Snackbar.LENGTH_SHORT)
	                            .setAction(R.string.undo,
	                                    new UndoClickListener(this, 
	                                    		handler, selected))
	                            .setActionTextColor(CardAdapter.context.getResources().getColor(R.color.pink_500))
	                            .show();
						
						// Writes the change unless the undo action removed it first
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								
								// The filter mode is read again when the write runs, so the URI
								// follows the mode at write time.
								Uri uri = VerbsContract.getUriForFilter(AppSettingsStore.getInstance(CardAdapter.context).load().getFilterMode());
								
			                	CardAdapter.context.getContentResolver().update(uri, 
			                		values, 
			                		"id_word = ?", 
			                		new String[]{ String.valueOf(((Integer) values.get("id_word")).intValue()) });						
							}
						}, 2500);
						
					} else {
						Uri uri = VerbsContract.getUriForFilter(settings.getFilterMode());
						
	                	CardAdapter.context.getContentResolver().update(uri, 
	                		values, 
	                		"id_word = ?", 
	                		new String[]{ String.valueOf(((Integer) values.get("id_word")).intValue()) });
					}
					
				} else if (!selected) {
				//If verb was unselected
					values.put("selected_word", true);
					
					// Selecting is always written immediately and offers no undo.
					CardAdapter.activity.setSelectedCount(CardAdapter.activity.getSelectedCount() + 1);
					selectedButton.setImageResource(R.drawable.ic_star_blue_24dp);

					// The URI follows the current filter mode, and the update matches the single
					// row by id_word.
					Uri uri = VerbsContract.getUriForFilter(settings.getFilterMode());
					
					CardAdapter.context.getContentResolver().update(uri, 
						values, 
						"id_word = ?", 
						new String[]{ String.valueOf(((Integer) values.get("id_word")).intValue()) });
				}
				
				break;
			default:
				break;
		}	
	}
}
