package com.solvaria;

import antivirus.power.security.booster.applock.R;

/**
 * The app's resources under the names the com.solvaria libraries use.
 */
public final class ResourceIds {

    public static final class layout {
        public static final int screen_lock_layout = R.layout.screen_lock_layout;
        public static final int screen_lock_slide_item = R.layout.screen_lock_slide_item;
        public static final int screen_lock_main_view = R.layout.screen_lock_main_view;
    }

    public static final class id {
        public static final int screen_lock_main_bg = R.id.screen_lock_main_bg;
        public static final int screen_lock_viewpager = R.id.screen_lock_viewpager;
        public static final int screen_lock_time_text = R.id.screen_lock_time_text;
        public static final int screen_lock_date_text = R.id.screen_lock_date_text;
        public static final int screen_lock_battery_circle = R.id.screen_lock_battery_circle;
        public static final int screen_lock_battery_text = R.id.screen_lock_battery_text;
        public static final int screen_lock_slide_unlock = R.id.screen_lock_slide_unlock;
    }

    public static final class color {
        public static final int common_sixty_white = R.color.common_sixty_white;
        public static final int common_notify_remind_title_color = R.color.common_notify_remind_title_color;
        public static final int common_btn_normal_color = R.color.common_btn_normal_color;
    }

    public static final class string {
        public static final int screenlock_slide_to_unlock = R.string.screenlock_slide_to_unlock;
        public static final int screen_lock_battery_level = R.string.screen_lock_battery_level;
    }

    public static final class dimen {
        public static final int slide_unlock_text_size = R.dimen.slide_unlock_text_size;
    }

    public static final class styleable {
        public static final int[] HorizontalSlideUnlockView = R.styleable.HorizontalSlideUnlockView;
        public static final int HorizontalSlideUnlockView_textSize = R.styleable.HorizontalSlideUnlockView_textSize;
        public static final int[] ScanPrepareAnim = R.styleable.ScanPrepareAnim;
    }
}
