/*
 * Base activity that stays registered with three singleton observables from onCreate until
 * onDestroy and turns their events into onUnlockRequested calls. A needVerifyPassword flag
 * survives recreation through the saved state and, on the next resume, triggers initDataStore
 * once. A SearchDisplayOptions event from the event bus clears that flag and can set
 * finishPending, after which every resume finishes the activity. onRefreshRequested runs on every
 * resume.
 */
package antivirus.power.security.booster.applock.base;

import android.os.Bundle;

import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.model.ConnectionFlags;
import antivirus.power.security.booster.applock.data.search.SearchDisplayOptions;
import antivirus.power.security.booster.applock.receiver.BrowserEventHub;
import antivirus.power.security.booster.applock.receiver.ScreenStateNotifier;
import com.solvaria.screen.battery.ChargingMonitor;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;

/**
 * A base activity that observes {@link BrowserEventHub}, {@link ChargingMonitor} and
 * {@link ScreenStateNotifier}.
 */
public abstract class ObservingActivity extends BaseActivity implements Observer {
    protected LockSettingsStore dataSource;
    protected int stateFlag;
    protected boolean needVerifyPassword;
    protected boolean finishPending;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three observers are removed in onDestroy. Adding them without removing them would let
        // these hubs call into a destroyed activity.
        BrowserEventHub.getInstance(this).addObserver(this);
        ChargingMonitor.getInstance(this).addObserver(this);
        ScreenStateNotifier.getInstance(this).addObserver(this);
        // False on first creation; on recreation it takes the value saved under the same key in
        // onSaveInstanceState.
        needVerifyPassword = savedInstanceState != null && savedInstanceState.getBoolean("IS_NEED_VERIFY_PASSWORD");
    }

    @Override
    protected void initFragments() {
        dataSource = new LockSettingsStore(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("IS_NEED_VERIFY_PASSWORD", needVerifyPassword);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before the password and finish checks, so it also runs on a resume that ends in
        // finish.
        onRefreshRequested();
        if (needVerifyPassword) {
            initDataStore();
            // Cleared after the call, so initDataStore runs once for each time the flag is set.
            needVerifyPassword = false;
        }
        // Nothing here resets finishPending, so once an event sets it, each resume finishes the
        // activity.
        if (finishPending) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BrowserEventHub.getInstance(this).deleteObserver(this);
        ChargingMonitor.getInstance(this).deleteObserver(this);
        ScreenStateNotifier.getInstance(this).deleteObserver(this);
    }

    @Subscribe
    public void onEvent(SearchDisplayOptions searchDisplayOptions) {
        // Cancels any pending initDataStore call and sets finishPending from isShowHotWords, so a
        // later event with false clears an earlier true.
        needVerifyPassword = false;
        finishPending = searchDisplayOptions.isShowHotWords();
    }

    /**
     * Calls {@link #onUnlockRequested()} when the hub reports connection flags
     * or the charging monitor reports {@code false}, or the screen turns off.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof BrowserEventHub) {
            // Any other data from the hub is ignored.
            if (data instanceof ConnectionFlags) {
                onUnlockRequested();
            }
        } else if (observable instanceof ChargingMonitor || observable instanceof ScreenStateNotifier) {
            // Only a Boolean false triggers the call; true, null or non-Boolean data do nothing.
            if (data instanceof Boolean && !(Boolean) data) {
                onUnlockRequested();
            }
        }
    }

    /**
     * BaseEndActivity gives these three hooks empty bodies.
     */
    public abstract void initDataStore();

    public abstract void onUnlockRequested();

    public abstract void onRefreshRequested();
}
