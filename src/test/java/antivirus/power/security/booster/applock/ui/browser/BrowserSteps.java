package antivirus.power.security.booster.applock.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivity;
import antivirus.power.security.booster.applock.main.bottom.ToolFragment;
import antivirus.power.security.booster.applock.ui.browser.X5utils.X5WebView;
import antivirus.power.security.booster.applock.ui.browser.main.BrowserSafeActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Steps the browser tests share: the browser home as the Tools tab opens it, searches and view lookups. */
public final class BrowserSteps {

    private BrowserSteps() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one started last (after the looper ran), or null. */
    public static Intent next(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the main screen as the splash does and taps the Tools tab's browser row (its eighth). */
    public static ActivityController<BrowserSafeActivity> openHome() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        BottomMainActivity.start(splash);
        BottomMainActivity main = Robolectric.buildActivity(BottomMainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the main screen opened by itself
        }
        RecyclerView tools = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ToolFragment) {
                tools = (RecyclerView) fragment.getView().findViewById(R.id.bottom_main_fragment_recycler);
            }
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < tools.getChildCount(); i++) {
            if (tools.getChildAt(i).findViewById(R.id.bottom_main_item_title_tv) != null) {
                rows.add(tools.getChildAt(i));
            }
        }
        rows.get(7).performClick();
        Intent intent = next(main);
        assertEquals(BrowserSafeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BrowserSafeActivity> home = Robolectric.buildActivity(BrowserSafeActivity.class, intent).setup();
        idle();
        return home;
    }

    /** Types the query in the screen's open search box and presses DONE; returns what that started. */
    public static Intent submit(Activity activity, String query) {
        EditText searchBox = (EditText) activity.findViewById(R.id.browser_safe_search_etv);
        searchBox.setText(query);
        searchBox.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return next(activity);
    }

    /** The system web view the X5 view runs on (no X5 core on the test host) and its shadow. */
    public static ShadowWebView engine(Activity page) {
        X5WebView webView = (X5WebView) page.findViewById(R.id.browse_webview);
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    /** Every view under root with the id, in layout order. */
    public static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }
}
