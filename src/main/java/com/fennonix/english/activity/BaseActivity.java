/*
 * Shared base for the app's activities that holds state other screens set and read through plain
 * setters and getters: search text, selection count, a speech helper, a selection listener, the
 * navigation drawer view and a cursor. The cursor is static, so a cursor set through one activity
 * is what getCursor returns in every other, which is how SwipeActivity picks up the rows it pages
 * through. applyTheme has to run before views are inflated, and onStop releases the speech helper
 * each time the activity stops.
 */
package com.fennonix.english.activity;

import android.database.Cursor;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.fennonix.english.R;
import com.fennonix.english.SelectionAware;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.ViewOptions.ThemeColor;
import com.fennonix.english.util.SpeechHelper;

public class BaseActivity extends AppCompatActivity {

    /**
     * Static and so shared by every instance; it holds whatever was last passed to setCursor, or
     * null before that.
     */
    private static Cursor cursor;

    /**
     * Starts empty rather than null, so getSearchText gives a non-null value until null is set.
     */
    private String searchText = "";

    private SpeechHelper speechHelper;
    private int selectedCount;
    private SelectionAware selectionAware;
    private NavigationView navigationView;

    public void setSelectedCount(int selectedCount) {

        this.selectedCount = selectedCount;
    }

    public void setCursor(Cursor cursor) {

        BaseActivity.cursor = cursor;
    }

    public void setNavigationView(NavigationView navigationView) {

        this.navigationView = navigationView;
    }

    public void setSelectionAware(SelectionAware selectionAware) {

        this.selectionAware = selectionAware;
    }

    /**
     * Only BLUE and WHITE change the theme; any other colour keeps the current one.
     */
    public void applyTheme(AppSettings settings) {

        if (settings.getThemeColor() == ThemeColor.BLUE) {
            setTheme(R.style.Blue);
        } else if (settings.getThemeColor() == ThemeColor.WHITE) {
            setTheme(R.style.White);
        }
    }

    public void setSpeechHelper(SpeechHelper speechHelper) {

        this.speechHelper = speechHelper;
    }

    public void setSearchText(String searchText) {

        this.searchText = searchText;
    }

    public void checkMenuItem(int position) {

        // Without a navigation view this does nothing.
        if (navigationView != null) {

            MenuItem menuItem = navigationView
                                        .getMenu()
                                        .getItem(position);

            menuItem.setChecked(true);
        }
    }

    public String getSearchText() {

        return searchText;
    }

    public Cursor getCursor() {

        return cursor;
    }

    public SpeechHelper getSpeechHelper() {

        return speechHelper;
    }

    public int getSelectedCount() {

        return selectedCount;
    }

    @Override
    protected void onStop() {

        super.onStop();

        // Released on every stop, so a subclass that needs speech again must set a new speech helper
        // in onStart, as SwipeActivity does.
        if (speechHelper != null) {
            speechHelper.release();
        }
    }

    public NavigationView getNavigationView() {

        return navigationView;
    }
}
