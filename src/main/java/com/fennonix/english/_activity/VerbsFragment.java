/*
 * Fragment that lists verbs as cards from a content provider, filtered either by the drawer
 * spinner or by the toolbar search text. Cursors arrive two ways. A CursorLoader is built in
 * onCreateLoader from BaseActivity's search text and the stored filter mode. Direct queries run in
 * onQueryTextChange for immediate results, and the loader is then restarted. Each cursor the
 * loader delivers goes to the adapter and to BaseActivity along with its row count. A spinner
 * selection saves the filter mode to app settings before starting or restarting the loader.
 */
package com.fennonix.english._activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fennonix.english.R;
import com.fennonix.english.activity.AppFragment;
import com.fennonix.english.activity.BaseActivity;
import com.fennonix.english.adapter.CardAdapter;
import com.fennonix.english.database.VerbsContract;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.settings.ViewOptions;

public class VerbsFragment extends AppFragment implements LoaderCallbacks<Cursor>,
        SearchView.OnQueryTextListener, AdapterView.OnItemSelectedListener {

    /**
     * Projection passed to every loader and direct query in this fragment.
     */
    public static final String[] columns = {
            "id_word",
            "base_form",
            "past_simple_form",
            "past_participle_form",
            "base_form_transcription",
            "past_simple_form_transcription",
            "past_participle_form_transcription",
            "translation_short",
            "selected_word",
            "definition",
            "definition_full",
            "translate",
            "example",
    };

    private BaseActivity activity;
    private LoaderCallbacks<Cursor> loaderCallbacks;
    /**
     * One loader id is shared by initLoader and every restartLoader call, so each restart replaces
     * the same loader.
     */
    private int loaderId = 0;
    RecyclerView recyclerView;
    /**
     * Cached settings. onCreate, onCreateLoader and onResume reload it; onItemSelected changes its
     * filter mode and saves it.
     */
    private AppSettings appState;
    private SearchView searchView;
    private StaggeredGridLayoutManager layoutManager;
    private CardAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // Relies on the activity field set in onCreate, which runs first. The spinner code below
        // needs the host to be TestMainActivity. It makes this fragment the spinner listener and
        // restores the saved filter as the spinner position, so getPosition has to agree with the
        // 0/1/2 mapping in onItemSelected.
        View v = inflater.inflate(R.layout.recyclerview_fragment, container, false);
        // One vertical span, so cards form a single column.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        ((TestMainActivity) activity).getSpinner().setOnItemSelectedListener(this);
        ((TestMainActivity) activity).getSpinner()
                .setSelection(AppSettingsStore.getInstance(getActivity()).load().getFilterMode().getPosition());
        recyclerView = (RecyclerView) v.findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts with a null cursor. Rows appear once the loader or a search query supplies one.
        adapter = new CardAdapter(getActivity(), null, appState, new VerbClickListener(this));
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the options menu so onCreateOptionsMenu can add the search view.
        setHasOptionsMenu(true);
        try {
            // A retained instance keeps this fragment object across configuration changes, so
            // onCreate does not run again for it. Any exception thrown here is ignored.
            setRetainInstance(true);
        } catch (Exception e) {
        }
        // Kept so listener methods can pass this fragment as the callbacks when they start or
        // restart the loader.
        loaderCallbacks = this;
        activity = (BaseActivity) getActivity();
        appState = AppSettingsStore.getInstance(getActivity()).load();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;
        // An empty search text means no search, so the URI follows the filter mode. Otherwise the
        // text is used as the search query.
        if (((BaseActivity) getActivity()).getSearchText().isEmpty()) {
            // Reloaded on each build, so a filter just saved by onItemSelected is the one used.
            appState = AppSettingsStore
                    .getInstance(getActivity()).load();
            Uri uri;
            // Each case maps the stored filter to its URI; any other mode falls back to the
            // all-verbs URI.
            switch (appState.getFilterMode()) {
                case SELECTED_VERBS:
                    uri = VerbsContract.getUriForFilter(ViewOptions.FilterMode.SELECTED_VERBS);
                    break;
                case UNSELECTED_VERBS:
                    uri = VerbsContract.getUriForFilter(ViewOptions.FilterMode.UNSELECTED_VERBS);
                    break;
                default:
                    uri = VerbsContract.getUriForFilter(ViewOptions.FilterMode.ALL_VERBS);
            }
            // Sorted by past_simple_form, the same order used by the direct queries in
            // onQueryTextChange.
            loader = new android.support.v4.content.CursorLoader(getActivity(),
                    uri,
                    columns,
                    null,
                    null,
                    "past_simple_form ASC");
        } else if (!((BaseActivity) getActivity()).getSearchText().isEmpty()) {
            // A search ignores the stored filter mode and queries only the search URI for the
            // text.
            String query = ((BaseActivity) getActivity()).getSearchText();
            loader = new android.support.v4.content.CursorLoader(getActivity(),
                    VerbsContract.getUriForSearch(query),
                    columns,
                    null,
                    null,
                    "past_simple_form ASC");
        }
        return loader;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }

    /**
     * BaseActivity gets the cursor and its row count. The count is the size of whatever the
     * current filter or search returned; for example, under the all filter it is every verb row,
     * not just the selected ones.
     */
    public void showCursor(Loader<Cursor> loader, Cursor data) {
        ((BaseActivity) getActivity()).setCursor(data);
        ((BaseActivity) getActivity()).setSelectedCount(data.getCount());
        // The adapter gets the same cursor that BaseActivity now holds.
        adapter.changeCursor(data);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        showCursor(loader, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops items the activity or an earlier call added, so the menu is not
        // duplicated.
        menu.clear();
        inflater.inflate(R.menu.grid_verbs, menu);
        // The search item's action view is the SearchView, and this fragment receives its text
        // changes.
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // The hint comes from resources, so it follows the device language.
        searchView.setQueryHint(getActivity().getResources().getString(R.string.search_verb_hint));
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set only once the host activity has been created.
        setTitle(R.string.verbs_list);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true consumes the submit, since the results already update on every text
        // change.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        ((BaseActivity) getActivity()).setSearchText(query);

        // Empty text brings back the list for the current filter. Each branch queries the content
        // resolver directly, on the main thread, so the list changes at once rather than waiting
        // for the loader.
        if (query.isEmpty()) {

            if (appState.getFilterMode() == ViewOptions.FilterMode.UNSELECTED_VERBS) {
                Cursor cursor = getActivity().getContentResolver().query(
                        VerbsContract.getUriForFilter(ViewOptions.FilterMode.UNSELECTED_VERBS),
                        columns,
                        null,
                        null,
                        "past_simple_form ASC");
                ((BaseActivity) getActivity()).setCursor(cursor);

                adapter.swapCursor(cursor);
            } else

            if (appState.getFilterMode() == ViewOptions.FilterMode.SELECTED_VERBS) {
                // Same query as the unselected branch, but with the selected-verbs URI.
                Cursor cursor = getActivity().getContentResolver().query(
                        VerbsContract.getUriForFilter(ViewOptions.FilterMode.SELECTED_VERBS),
                        columns,
                        null,
                        null,
                        "past_simple_form ASC");

                adapter.swapCursor(cursor);
                ((BaseActivity) getActivity()).setCursor(cursor);

            } else

            if (appState.getFilterMode() == ViewOptions.FilterMode.ALL_VERBS) {
                // Same query, with the all-verbs URI; any other filter mode changes nothing here,
                // and only the loader restart below applies.
                Cursor cursor = getActivity().getContentResolver().query(
                        VerbsContract.getUriForFilter(ViewOptions.FilterMode.ALL_VERBS),
                        columns,
                        null,
                        null,
                        "past_simple_form ASC");

                // Here, as in the selected branch, the adapter gets the cursor before BaseActivity
                // does; the unselected branch does it the other way round.
                adapter.swapCursor(cursor);
                ((BaseActivity) getActivity()).setCursor(cursor);
            }

        } else {
            ((BaseActivity) getActivity()).setSearchText(query);
            // Non-empty text queries the search URI. It is also passed to setSearchText, and a
            // non-empty getSearchText makes the loader search instead of filter.
            Cursor cursor = getActivity().getContentResolver().query(
                    VerbsContract.getUriForSearch(query),
                    columns,
                    null,
                    null,
                    "past_simple_form ASC");

            // Search results replace the adapter's cursor right away and are shared with
            // BaseActivity.
            adapter.swapCursor(cursor);
            ((BaseActivity) getActivity()).setCursor(cursor);
        }
        // The loader follows the text, so a later change to the verbs redelivers this list.
        getLoaderManager().restartLoader(loaderId, null, loaderCallbacks);

        return true;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Positions follow the order of the spinner items built in TestMainActivity. Any other
        // position leaves the mode as it was, but the settings are still saved and the list
        // reloaded.
        switch (position) {

            case 0:
                appState.setFilterMode(ViewOptions.FilterMode.SELECTED_VERBS);
                break;
            case 1:
                appState.setFilterMode(ViewOptions.FilterMode.ALL_VERBS);
                break;
            case 2:
                appState.setFilterMode(ViewOptions.FilterMode.UNSELECTED_VERBS);
                break;

        }
        // Saved before the loader runs, because onCreateLoader reloads the settings and reads the
        // filter from the store.
        AppSettingsStore.getInstance(activity).save(appState);
        // The first selection creates the loader. Later selections restart it so onCreateLoader
        // builds a query with the new filter.
        if (getLoaderManager().getLoader(loaderId) == null) {
            getLoaderManager().initLoader(loaderId, null, loaderCallbacks);
        } else {
            getLoaderManager().restartLoader(loaderId, null, loaderCallbacks);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Index 0 marks the verb-list drawer item, the same index TestMainActivity uses.
        getBaseActivity().checkMenuItem(0);
        AppSettings newState = AppSettingsStore
                .getInstance(getActivity()).load();
        // This compares object identity, not contents, so any load that returns a different object
        // counts as a change and refreshes the adapter.
        if (appState != newState) {
            appState = AppSettingsStore
                    .getInstance(getActivity()).load();
            adapter.notifyDataSetChanged();

        }
        ((TestMainActivity) activity).getSpinner().setSelection(appState.getFilterMode().getPosition());
        // Restarting on every resume queries again with the stored filter and the current search
        // text, so the list is rebuilt after returning from another screen.
        getLoaderManager().restartLoader(loaderId, null, loaderCallbacks);
    }

}
