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
        public static final int screen_lock_main_ad_item_one = R.layout.screen_lock_main_ad_item_one;
        public static final int screen_lock_main_ad_item_two = R.layout.screen_lock_main_ad_item_two;
        public static final int screen_lock_main_ad_item_more = R.layout.screen_lock_main_ad_item_more;
        public static final int screen_lock_main_ad_item_than_more = R.layout.screen_lock_main_ad_item_than_more;
        public static final int screen_lock_main_ad_recycle_item = R.layout.screen_lock_main_ad_recycle_item;
        public static final int screen_lock_main_banner_ad_item = R.layout.screen_lock_main_banner_ad_item;
        public static final int hot_word_image_grid_one_item_view = R.layout.hot_word_image_grid_one_item_view;
        public static final int hot_word_image_grid_two_item_view = R.layout.hot_word_image_grid_two_item_view;
        public static final int hot_word_image_item_view = R.layout.hot_word_image_item_view;
        public static final int hot_word_text_item_view = R.layout.hot_word_text_item_view;
    }

    public static final class id {
        public static final int screen_lock_main_bg = R.id.screen_lock_main_bg;
        public static final int screen_lock_viewpager = R.id.screen_lock_viewpager;
        public static final int screen_lock_time_text = R.id.screen_lock_time_text;
        public static final int screen_lock_date_text = R.id.screen_lock_date_text;
        public static final int screen_lock_battery_circle = R.id.screen_lock_battery_circle;
        public static final int screen_lock_battery_text = R.id.screen_lock_battery_text;
        public static final int screen_lock_slide_unlock = R.id.screen_lock_slide_unlock;
        public static final int screen_lock_main_ad_recycler = R.id.screen_lock_main_ad_recycler;
        public static final int ad_card_view = R.id.ad_card_view;
        public static final int banner_ad_view = R.id.banner_ad_view;
        public static final int screen_lock_ad_item_recycler = R.id.screen_lock_ad_item_recycler;
        public static final int empathy_lib_ads_title_text = R.id.empathy_lib_ads_title_text;
        public static final int empathy_lib_ads_content_text = R.id.empathy_lib_ads_content_text;
        public static final int empathy_lib_ads_icon = R.id.empathy_lib_ads_icon;
        public static final int empathy_lib_ads_cover = R.id.empathy_lib_ads_cover;
        public static final int empathy_lib_ads_cover_img = R.id.empathy_lib_ads_cover_img;
        public static final int empathy_lib_ads_action_text = R.id.empathy_lib_ads_action_text;
        public static final int hot_word_one_layout = R.id.hot_word_one_layout;
        public static final int hot_word_one_image = R.id.hot_word_one_image;
        public static final int hot_word_one_title_tv = R.id.hot_word_one_title_tv;
        public static final int hot_word_two_layout = R.id.hot_word_two_layout;
        public static final int hot_word_two_image = R.id.hot_word_two_image;
        public static final int hot_word_two_title_tv = R.id.hot_word_two_title_tv;
        public static final int hot_word_three_layout = R.id.hot_word_three_layout;
        public static final int hot_word_three_image = R.id.hot_word_three_image;
        public static final int hot_word_three_title_tv = R.id.hot_word_three_title_tv;
        public static final int hot_word_grid_one_layout = R.id.hot_word_grid_one_layout;
        public static final int hot_word_grid_one_image = R.id.hot_word_grid_one_image;
        public static final int hot_word_grid_one_title_tv = R.id.hot_word_grid_one_title_tv;
        public static final int hot_word_grid_two_layout = R.id.hot_word_grid_two_layout;
        public static final int hot_word_grid_two_image = R.id.hot_word_grid_two_image;
        public static final int hot_word_grid_two_title_tv = R.id.hot_word_grid_two_title_tv;
    }

    public static final class color {
        public static final int common_sixty_white = R.color.common_sixty_white;
        public static final int common_notify_remind_title_color = R.color.common_notify_remind_title_color;
        public static final int common_btn_normal_color = R.color.common_btn_normal_color;
        public static final int hot_word_text_bg_1 = R.color.hot_word_text_bg_1;
        public static final int hot_word_text_bg_2 = R.color.hot_word_text_bg_2;
        public static final int hot_word_text_bg_3 = R.color.hot_word_text_bg_3;
        public static final int hot_word_text_bg_4 = R.color.hot_word_text_bg_4;
        public static final int hot_word_text_bg_5 = R.color.hot_word_text_bg_5;
        public static final int hot_word_text_bg_6 = R.color.hot_word_text_bg_6;
        public static final int hot_word_text_1 = R.color.hot_word_text_1;
        public static final int hot_word_text_2 = R.color.hot_word_text_2;
        public static final int hot_word_text_3 = R.color.hot_word_text_3;
        public static final int hot_word_text_4 = R.color.hot_word_text_4;
        public static final int hot_word_text_5 = R.color.hot_word_text_5;
        public static final int hot_word_text_6 = R.color.hot_word_text_6;
    }

    public static final class string {
        public static final int screenlock_slide_to_unlock = R.string.screenlock_slide_to_unlock;
        public static final int screen_lock_battery_level = R.string.screen_lock_battery_level;
    }

    public static final class dimen {
        public static final int slide_unlock_text_size = R.dimen.slide_unlock_text_size;
        public static final int ad_item_more_margin = R.dimen.ad_item_more_margin;
        public static final int ad_item_two_margin = R.dimen.ad_item_two_margin;
        public static final int hot_word_margin = R.dimen.hot_word_margin;
    }

    public static final class array {
        public static final int screen_boost_lock_native = R.array.screen_boost_lock_native;
    }

    public static final class styleable {
        public static final int[] HorizontalSlideUnlockView = R.styleable.HorizontalSlideUnlockView;
        public static final int HorizontalSlideUnlockView_textSize = R.styleable.HorizontalSlideUnlockView_textSize;
        public static final int[] ScanPrepareAnim = R.styleable.ScanPrepareAnim;
    }
}
