/*
 * Shows one ViewPager page for the verb at verbIndex in SwipeActivity.cursor. On each view
 * creation it maps the cursor row into the shared SwipeActivity.wordCache. It then fills the base,
 * past simple and past participle views, pairing each variant with its transcription. The example
 * is shown or hidden, and the semicolon-separated definitions and translations are listed in
 * ExpandableCardAdapter lists sized to their full content height. The floating button speaks the
 * verb's forms through ShareClickListener. The fragment saves SwipeActivity.settings whenever it
 * pauses.
 */
package com.fennonix.english.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennonix.english.R;
import com.fennonix.english.adapter.ExpandableCardAdapter;
import com.fennonix.english.database2.VerbCursorMapper;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.util.FontType;
import com.fennonix.english.util.TypefaceManager;

/**
 * Displays verb information (base form, past simple form, past participle form,
 * example, definitions and translations).
 */
public class VerbDetailFragment extends android.support.v4.app.Fragment{

    /**
     * Cursor position of the verb; ShareClickListener reads it so it speaks this page's verb
     * rather than whatever wordCache holds.
     */
    int verbIndex;
    ListView definitionList;
    ListView translationList;
    private FloatingActionButton floatingButton;

    /**
     * The position is stored as the "num" argument, so it survives fragment re-creation through
     * the arguments bundle.
     */
    static VerbDetailFragment newInstance(int num) {
        VerbDetailFragment f = new VerbDetailFragment();
        Bundle args = new Bundle();
        args.putInt("num", num);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 1 when getArguments() returns null.
        verbIndex = getArguments() != null ? getArguments().getInt("num") : 1;
        try{
            // Keeps the instance across configuration changes; any exception thrown here is
            // ignored so creation continues.
            setRetainInstance(true);
        } catch(Exception e) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_verb_detail2, container, false);
        TextView base = (TextView) v.findViewById(R.id.baseFormTextView);
        TextView ps = (TextView) v.findViewById(R.id.pastSimpleTextView);
        TextView pp = (TextView) v.findViewById(R.id.pastParticipleTextView);
        TextView exampleTV = (TextView) v.findViewById(R.id.exampleTextView);
        floatingButton = (FloatingActionButton) v.findViewById(R.id.fab);
        definitionList = (ListView) v.findViewById(R.id.definitionListView);
        translationList = (ListView) v.findViewById(R.id.translationListView);

        // The three form views share the Roboto Regular face from TypefaceManager.
        base.setTypeface(TypefaceManager.getInstance(getActivity()).getTypeface(FontType.ROBOTO_REGULAR));
        ps.setTypeface(TypefaceManager.getInstance(getActivity()).getTypeface(FontType.ROBOTO_REGULAR));
        pp.setTypeface(TypefaceManager.getInstance(getActivity()).getTypeface(FontType.ROBOTO_REGULAR));

        // Overwrites the shared SwipeActivity.wordCache with this page's verb. Other pages and
        // listeners write it too.
        SwipeActivity.wordCache = VerbCursorMapper.cursorToVerb(SwipeActivity.cursor, verbIndex);
        // Forms and transcriptions may hold several variants separated by ", ", paired by
        // position. For example "learnt, learned" with "[a], [b]" gives "learnt [a], learned [b]".
        // With fewer transcriptions than forms, both texts are shown whole.
        String[] forms = SwipeActivity.wordCache.getBaseForm().split(", ");
        String[] transcriptions = SwipeActivity.wordCache.getBaseTranscription().split(", ");
        if(transcriptions.length == 0){
            base.setText(forms[0]);
        } else if((forms.length > 1 && transcriptions.length >= forms.length)){
            String commaDelimiterBase = "";
            for (int i = 0; i < forms.length; i++) {
                commaDelimiterBase += forms[i]+" " +transcriptions[i];
                if(i != forms.length - 1)
                    commaDelimiterBase+=", ";
            }
            base.setText(commaDelimiterBase);
        }
        else {
            base.setText(SwipeActivity.wordCache.getBaseForm()+" " +SwipeActivity.wordCache.getBaseTranscription());
        }

        forms = SwipeActivity.wordCache.getPastSimple().split(", ");
        transcriptions = SwipeActivity.wordCache.getPastSimpleTranscription().split(", ");
        // The same pairing rules as for the base form apply to the past simple.
        if(transcriptions.length == 0){
            ps.setText(forms[0]);
        } else if ((forms.length > 1 && transcriptions.length >= forms.length)) {
            String commaDelimiterPastSimple = "";
            for (int i = 0; i < forms.length; i++) {
                commaDelimiterPastSimple += forms[i]+" " +transcriptions[i];
                if(i != forms.length - 1)
                    commaDelimiterPastSimple += ", ";
            }
            ps.setText(commaDelimiterPastSimple);
        } else {
            ps.setText(SwipeActivity.wordCache.getPastSimple()+" " +SwipeActivity.wordCache.getPastSimpleTranscription());
        }

        forms = SwipeActivity.wordCache.getPastParticiple().split(", ");
        // When the participle transcription is null, pp keeps the text it was inflated with.
        if(SwipeActivity.wordCache != null && SwipeActivity.wordCache.getPastParticipleTranscription() != null){
            transcriptions = SwipeActivity.wordCache.getPastParticipleTranscription().split(", ");
            if(transcriptions.length == 0){
                pp.setText(forms[0]);
            } else  if (forms.length > 1 && transcriptions.length >= forms.length) {
                String commaDelimiterPastParticiple = "";
                for (int i = 0; i < forms.length; i++) {
                    commaDelimiterPastParticiple += forms[i]+" " +transcriptions[i];
                    if(i != forms.length - 1)
                        commaDelimiterPastParticiple += ", ";
                }
                pp.setText(commaDelimiterPastParticiple);
            } else {
                pp.setText(SwipeActivity.wordCache.getPastParticiple()+" " +SwipeActivity.wordCache.getPastParticipleTranscription());
            }
        }

        // An empty example hides the view, so it takes up no space.
        if(!SwipeActivity.wordCache.getExample().equals("")) {
            exampleTV.setText(SwipeActivity.wordCache.getExample());
            exampleTV.setVisibility(View.VISIBLE);
        } else{
            exampleTV.setVisibility(View.GONE);
        }

        if(SwipeActivity.wordCache.getDefinition().equals("")){
            definitionList.setVisibility(View.GONE);
        }else{
            // Each ";"-separated part becomes one card; for example, "to go;to leave" gives two
            // entries.
            String definitions[] = SwipeActivity.wordCache.getDefinition().split(";");
            // The adapter gets this fragment and the list, as well as the definitions.
            ExpandableCardAdapter definitionAdapter = new ExpandableCardAdapter(getActivity(),getString(R.string.definition),
                    definitions, this, definitionList);
            definitionList.setAdapter(definitionAdapter);
            setListViewHeight(definitionList, definitionAdapter, !SwipeActivity.wordCache.getTranslate().equals(""));
            definitionList.setVisibility(View.VISIBLE);
        }

        if (SwipeActivity.wordCache.getTranslate().equals("")){
            translationList.setVisibility(View.GONE);
        } else{
            // Translations are split on ";" in the same way as definitions.
            String translations[] = SwipeActivity.wordCache.getTranslate().split(";");

            ExpandableCardAdapter translationAdapter =
                    new ExpandableCardAdapter(getActivity(), getString(R.string.translate),
                            translations, this, translationList);
            translationList.setAdapter(translationAdapter);
            // After the adapter is set, the list is given its full height so that no list scrolls
            // inside the page.
            setListViewHeight(translationList, translationAdapter, !SwipeActivity.wordCache.getTranslate().equals(""));
            translationList.setVisibility(View.VISIBLE);
        }

        // A new listener is bound on each view creation and carries this fragment's verbIndex.
        floatingButton.setOnClickListener(new ShareClickListener(this));

        return v;
    }

    /**
     * Measures each item of the ListView and updates the ListView height.
     *
     * @param listView ListView object
     * @param adapter adapter
     * @param isVisible not used
     */
    public void setListViewHeight(ListView listView, Adapter adapter, boolean isVisible) {
        // Adds up the measured height of every item, then adds one divider between each pair of
        // items. For example, three items of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
        int totalHeight = 0;
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // a new view (convertView is null) is created and measured for each item
            View item = listView.getAdapter().getView(i, null, listView);
            // The LayoutParams give each row wrap_content size before it is measured.
            if(item instanceof ViewGroup) {
                item.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // calculating width for list view for WRAP_CONTENT
            item.measure(View.MeasureSpec.makeMeasureSpec(
                            ((WindowManager)getActivity().getSystemService(Activity.WINDOW_SERVICE))
                                    .getDefaultDisplay().getWidth() - 24,
                             View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.UNSPECIFIED);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // adapter.getCount() here and listView.getAdapter() in the loop refer to the same adapter
        // in both calls above.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
        // With ALWAYS_SCROLL, the list scrolls to its bottom whenever its data changes.
        listView.setTranscriptMode( AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Saves SwipeActivity.settings each time this callback runs.
        AppSettingsStore.getInstance(getActivity()).save(SwipeActivity.settings);
    }
}
