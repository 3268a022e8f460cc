package antivirus.power.security.booster.applock.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.bus.EventBus;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base activity: sets the layout and status bar colour, binds the views, builds the toolbar and
 * fragments, and stays on the event bus from onCreate to onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private long lastClickTime;

    protected abstract int getLayoutId();

    protected abstract void initToolbar();

    protected abstract void initFragments();

    /**
     * A colour resource for the status bar; 0 leaves the status bar as it is.
     */
    protected int getStatusBarColor() {
        return R.color.common_primary_color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 means the activity has no layout of its own.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        if (getStatusBarColor() != 0) {
            setStatusBarColor(getStatusBarColor());
        }
        ButterKnife.bind(this);
        initToolbar();
        initFragments();
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    /**
     * This gives every subclass at least one subscriber method, which EventBus requires for
     * register to succeed.
     */
    @Subscribe
    public void onEvent(String event) {

    }

    public void setStatusBarColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public void setStatusBarColor(DrawerLayout drawerLayout, int colorRes) {
        drawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    protected void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * False for a second click within 1000 ms of the last allowed one.
     */
    protected boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > 1000) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
