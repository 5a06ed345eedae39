package com.fennonix.english;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennonix.english.activity.BaseActivity;
import com.fennonix.english.activity.WizardActivity;
import com.fennonix.english.database.FennoNixDatabase;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.util.TypefaceManager;
import com.fennonix.english.util.VerbXmlLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up: the app keeps some state in static fields, which outlive one Robolectric test, so
 * each test starts with them cleared, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Context context;

    @Before
    public void resetProcessState() throws Exception {
        context = RuntimeEnvironment.getApplication();
        clearStatic(FennoNixDatabase.class, "database", null);
        clearStatic(WizardActivity.class, "loadTask", null);
        clearStatic(WizardActivity.class, "finished", false);
        clearStatic(TypefaceManager.class, "instance", null);
        clearStatic(BaseActivity.class, "cursor", null);
    }

    /**
     * Lets the verb list's loader queries (support library's ModernAsyncTask pool) deliver inside
     * the test that started them; a query finishing after the reset hits the next test.
     */
    @After
    public void finishLoaderQueries() throws Exception {
        Field field = Class.forName("android.support.v4.content.ModernAsyncTask")
                .getField("THREAD_POOL_EXECUTOR");
        field.setAccessible(true);
        ThreadPoolExecutor loaders = (ThreadPoolExecutor) field.get(null);
        long end = System.currentTimeMillis() + 10000;
        while ((loaders.getActiveCount() > 0 || !loaders.getQueue().isEmpty())
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        idle();
    }

    /** Loads the shipped verbs as the wizard does and stores their version, so no wizard opens. */
    protected void installVerbs() {
        VerbXmlLoader loader = new VerbXmlLoader(context);
        new FennoNixDatabase(context).insertWords(loader.loadVerbs());
        AppSettingsStore.getInstance(context).load().setLastVersion(loader.readVersion());
    }

    /** Runs the main looper, moving its clock on, until the condition holds (background tasks). */
    protected static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible TextViews under view. */
    protected static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clearStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
