/*
 * Hosts three ScanItemProgress rings of one fixed pixel size, all placed at the layout's top-left
 * and spread sideways only by translations derived from the screen width. Screen sizes are read
 * once, when the class loads. Each setter enables one ring's thumb and pushes a value to it, but
 * only while that ring's flag is true.
 */
package antivirus.power.security.booster.applock.widget.scan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.util.DisplayUtil;

public class ArcRotateView extends FrameLayout {
    public static final int SCREEN_WIDTH = DisplayUtil.getScreenWidth(FreeSecurityApplication.getAppContext());
    /**
     * Integer division: a 1920 px tall screen gives 960.
     */
    public static final int HALF_SCREEN_HEIGHT = DisplayUtil.getScreenHeight(FreeSecurityApplication.getAppContext()) / 2;
    /**
     * The casts truncate toward zero: on a 1080 px wide screen the start offset is -56 (from
     * -56.16), the middle 574 and the end 517.
     */
    public static final int ARC_START_OFFSET = (int) (-SCREEN_WIDTH * 0.052f);
    public static final int ARC_MIDDLE_OFFSET = (int) (SCREEN_WIDTH * 0.532f);
    public static final int ARC_END_OFFSET = (int) (SCREEN_WIDTH * 0.479f);
    /**
     * Size in pixels of every ring, converted from 57 dp.
     */
    private static final int ARC_THUMB_SIZE = DisplayUtil.dpToPx(FreeSecurityApplication.getAppContext(), 57f);
    /** The circle ScanOverlayView leaves clear; nothing in this class computes it, so it stays 0. */
    public static float circleCenterX, circleCenterY, circleRadius;
    private ScanItemProgress virusProgress, protectionProgress, privacyProgress;
    private boolean virusEnabled, protectionEnabled, privacyEnabled;

    public ArcRotateView(Context context) {
        this(context, null);
    }

    public ArcRotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        virusProgress = addProgress(context, ARC_START_OFFSET);
        protectionProgress = addProgress(context, ARC_MIDDLE_OFFSET);
        privacyProgress = addProgress(context, ARC_END_OFFSET);
        // All three flags start true, so each setter forwards from the first call.
        virusEnabled = protectionEnabled = privacyEnabled = true;
    }

    /** One item's progress ring, ARC_THUMB_SIZE square, offsetX along the arc. */
    private ScanItemProgress addProgress(Context context, int offsetX) {
        ScanItemProgress progress = new ScanItemProgress(context);
        progress.setTranslationX(offsetX);
        // Children added later draw over earlier ones, so overlapping rings stack virus,
        // protection, privacy from bottom to top.
        addView(progress, new LayoutParams(ARC_THUMB_SIZE, ARC_THUMB_SIZE));
        return progress;
    }

    public void setVirusProgress(float progress) {
        if (virusEnabled) {
            virusProgress.setThumbEnabled(true);
            // The thumb is enabled before every value is set, not only on the first call.
            virusProgress.setProgressImmediately(progress);
        }
    }

    public void setProtectionProgress(float progress) {
        if (protectionEnabled) {
            protectionProgress.setThumbEnabled(true);
            protectionProgress.setProgressImmediately(progress);
        }
    }

    public void setPrivacyProgress(float progress) {
        if (privacyEnabled) {
            privacyProgress.setThumbEnabled(true);
            privacyProgress.setProgressImmediately(progress);
        }
    }
}
