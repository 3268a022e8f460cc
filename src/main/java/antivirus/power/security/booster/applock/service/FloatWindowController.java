package antivirus.power.security.booster.applock.service;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.WindowParamsUtils;
import antivirus.power.security.booster.applock.widget.memory.BoostWindowView;

import com.fast.android.boostlibrary.core.BoostAppFilter;
import com.fast.android.boostlibrary.core.LegacyProcessScanner;
import com.fast.android.boostlibrary.core.MemoryUtils;
import com.fast.android.boostlibrary.core.ModernProcessScanner;
import com.fast.android.boostlibrary.core.PackageListLoader;
import com.fast.android.boostlibrary.core.ProcessKiller;
import com.fast.android.boostlibrary.core.ProcessScanner;
import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.fast.android.boostlibrary.util.TaskRunner;

import java.util.List;

/**
 * The floating ball over other apps. It shows the used memory in percent, refreshed every
 * REFRESH_INTERVAL ms, and a tap opens the boost window and boosts. Both are windows of the WindowManager and
 * need the overlay permission.
 */
public class FloatWindowController implements View.OnClickListener,
        BoostWindowView.BoostWindowCallback {

    private static final long REFRESH_INTERVAL = 5000;

    private static FloatWindowController instance;

    private final Context context;
    private final WindowManager windowManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView ballView;
    private BoostWindowView boostWindow;

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            ballView.setText(context.getString(R.string.float_ball_memory_percent,
                    MemoryUtils.getUsedMemoryPercent(context)));
            handler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    private FloatWindowController(Context context) {
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized FloatWindowController getInstance(Context context) {
        if (instance == null) {
            instance = new FloatWindowController(context);
        }
        return instance;
    }

    /**
     * Adds the ball unless it is already shown or the overlay permission is missing.
     */
    public void startIfAllowed() {
        if (ballView != null || !WindowParamsUtils.canDrawOverlays(context)) {
            return;
        }
        ballView = (TextView) View.inflate(context, R.layout.float_ball_view, null);
        ballView.setOnClickListener(this);
        windowManager.addView(ballView, createBallParams());
        refreshTask.run();
    }

    /**
     * Removes the ball and an open boost window and ends the refresh.
     */
    public void stop() {
        handler.removeCallbacks(refreshTask);
        closeBoostWindow();
        if (ballView != null) {
            windowManager.removeView(ballView);
            ballView = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (boostWindow != null) {
            return;
        }
        boostWindow = new BoostWindowView(context);
        boostWindow.setBoostWindowCallBack(this);
        windowManager.addView(boostWindow, WindowParamsUtils.createDimmedParams());
        // The tap boosts at once; the window's own start waits for a loaded ad and gives up after 5 s.
        boostWindow.startBoost();
    }

    @Override
    public void onCloseRequested() {
        closeBoostWindow();
    }

    /**
     * Ends the background processes of the running apps that may be boosted.
     */
    @Override
    public void onBoostStarted() {
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                PackageListLoader.load(context, new PackageListLoader.Callback() {
                    @Override
                    public void onLoaded(List<String> pkgs) {
                        ProcessScanner scanner = MemoryUtils.useModernScanner()
                                ? new ModernProcessScanner(context)
                                : new LegacyProcessScanner(context);
                        scanner.scan(new ProcessScanner.Callback() {
                            @Override
                            public void onScanned(List<RunningAppInfo> list) {
                                ActivityManager am = (ActivityManager)
                                        context.getSystemService(Context.ACTIVITY_SERVICE);
                                for (RunningAppInfo app : BoostAppFilter.filter(list)) {
                                    ProcessKiller.kill(app.getPackageName(), am);
                                }
                            }
                        }, pkgs, false);
                    }
                });
            }
        });
    }

    @Override
    public void onBoostAborted() {
        closeBoostWindow();
    }

    private void closeBoostWindow() {
        if (boostWindow != null) {
            windowManager.removeView(boostWindow);
            boostWindow = null;
        }
    }

    private WindowManager.LayoutParams createBallParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowParamsUtils.getOverlayWindowType();
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        params.width = context.getResources().getDimensionPixelSize(R.dimen.float_ball_size);
        params.height = params.width;
        return params;
    }
}
