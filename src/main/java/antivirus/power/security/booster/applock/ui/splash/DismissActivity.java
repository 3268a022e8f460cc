/*
 * Closes a title-less screen as soon as the user touches anywhere on it, or when a broadcast with
 * the app's ACTION_FINISH action arrives. onCreate sets up the window, the touch listener and the
 * receiver. onDestroy unregisters the receiver, so the two calls must stay paired.
 */
package antivirus.power.security.booster.applock.ui.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import antivirus.power.security.booster.applock.base.BaseActivity;

import com.solvaria.screen.ScreenUtils;

public class DismissActivity extends BaseActivity
{
    private class FinishOnTouchListener implements View.OnTouchListener
    {

        /**
         * Returning true consumes the touch, so the first touch event that reaches the decor view
         * finishes the activity.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            finish();
            return true;
        }
    }

    private class FinishReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The isFinishing check stops a broadcast that arrives after a touch has already
            // closed the screen from calling finish a second time.
            if ("antivirus.power.security.booster.applockACTION_FINISH".equals(intent.getAction()) && !isFinishing())
            {
                finish();
            }
        }
    }
    /**
     * Stays null until onCreate registers it. onDestroy tests for null so it only unregisters a
     * receiver that was actually created.
     */
    private FinishReceiver receiver = null;
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initFragments() {

    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Android requires window features to be requested before content is set, which is why
        // this and the rest of the setup run ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if(ScreenUtils.hasNavigationBar(this)) {
            hideSystemUi();
        }
        // Listening on the decor view covers the whole window, so a tap anywhere dismisses the
        // screen.
        window.getDecorView().setOnTouchListener(new FinishOnTouchListener());

        IntentFilter filter = new IntentFilter();
        filter.addAction("antivirus.power.security.booster.applockACTION_FINISH");
        receiver = new FinishReceiver();
        registerReceiver(receiver, filter);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
