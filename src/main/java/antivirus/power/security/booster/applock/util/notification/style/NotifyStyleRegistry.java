/*
 * Holds fixed NotificationConfig style lists for seven notification types, built once in a static
 * initializer and looked up by type through getStyles. Each config sets an icon, a title, optional
 * title content or subtitle, button text and background, root background, text colors and a style
 * number. In every list the style number equals the entry's position. NotifyController selects
 * entries by position, so the order of the add calls decides which look appears when.
 */
package antivirus.power.security.booster.applock.util.notification.style;

import antivirus.power.security.booster.applock.R;

import java.util.ArrayList;
import java.util.List;

public class NotifyStyleRegistry {

  /**
   * cpuTipStyles, batteryTipStyles and wifiBoostStyles hold two entries each (styles 0 and 1).
   * They serve types 900001, 900003 and 900005, which NotifyController cycles by the handler's
   * rotation count.
   */
  private static final List<NotificationConfig> cpuTipStyles = new ArrayList<>();
  private static final List<NotificationConfig> batteryTipStyles = new ArrayList<>();
  private static final List<NotificationConfig> wifiBoostStyles = new ArrayList<>();
  /**
   * memoryStyles serves type 400001. Like the three lists below, it holds four entries (styles 0
   * to 3) that NotifyController picks by the five-day install slot, giving a 20-day cycle.
   */
  private static final List<NotificationConfig> memoryStyles = new ArrayList<>();

  /**
   * batteryRiskStyles serves type 900004, cpuWarningStyles serves 900002, and runningAppStyles
   * serves 400002.
   */
  private static final List<NotificationConfig> batteryRiskStyles = new ArrayList<>();
  private static final List<NotificationConfig> cpuWarningStyles = new ArrayList<>();
  private static final List<NotificationConfig> runningAppStyles = new ArrayList<>();

  static {

    //CPU过热类型
    cpuTipStyles.add(new NotificationConfig.NotificationConfigBuilder()
        .setIcon(R.mipmap.notify_cpu_one)
        .setTitle(R.string.notify_cpu_high_title_one)
        .setSubtitle(R.string.cpu_notify_content)
        .setButtonText(R.string.cpu_start_cool)
        .setButtonBackground(R.drawable.common_open_btn_green_bg)
        .setBackground(R.color.notify_bg_style_default_color)
        .setTitleColor(R.color.notify_style_title_one_color)
        .setSubtitleColor(R.color.notify_style_desc_one_color)
        .setStyle(0)
        .build());

    // cpuTipStyles index 1 has its own title and subtitle strings, an orange button on the second
    // background color, and the second title and description colors.
    cpuTipStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.notify_cpu_two)
            .setTitle(R.string.notify_cpu_high_title_two)
            .setSubtitle(R.string.notify_cpu_high_subtitle_two)
            .setButtonText(R.string.cpu_start_cool)
            .setButtonBackground(R.drawable.common_open_btn_orange_bg)
            .setBackground(R.color.notify_bg_style_two_color)
            .setTitleColor(R.color.notify_style_title_two_color)
            .setSubtitleColor(R.color.notify_style_desc_two_color)
            .setStyle(1)
            .build());

    //电池电量低类型
    batteryTipStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.notify_battery_low)
            .setTitle(R.string.notify_battery_low_title_one)
            .setSubtitle(R.string.notify_battery_low_subtitle_one)
            .setButtonText(R.string.notify_battery_btn)
            .setButtonBackground(R.drawable.common_open_btn_green_bg)
            .setBackground(R.color.notify_bg_style_default_color)
            .setTitleColor(R.color.notify_style_title_one_color)
            .setSubtitleColor(R.color.notify_style_desc_one_color)
            .setStyle(0)
            .build());

    // batteryTipStyles index 1 uses the notify_battery_three icon, the second title and subtitle
    // strings, the orange button and the second background.
    batteryTipStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.notify_battery_three)
            .setTitle(R.string.notify_battery_low_title_two)
            .setSubtitle(R.string.notify_battery_low_subtitle_two)
            .setButtonText(R.string.notify_battery_btn)
            .setButtonBackground(R.drawable.common_open_btn_orange_bg)
            .setBackground(R.color.notify_bg_style_two_color)
            .setTitleColor(R.color.notify_style_title_two_color)
            .setSubtitleColor(R.color.notify_style_desc_two_color)
            .setStyle(1)
            .build());

    //WIFI加速类型
    wifiBoostStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.notify_wifi_boost_two)
            .setTitle(R.string.notify_wifi_boost_title_one)
            .setSubtitle(R.string.notify_wifi_boost_subtitle_one)
            .setButtonText(R.string.memory_over_eighty_button)
            .setButtonBackground(R.drawable.common_open_btn_green_bg)
            .setBackground(R.color.notify_bg_style_default_color)
            .setTitleColor(R.color.notify_style_title_one_color)
            .setSubtitleColor(R.color.notify_style_desc_one_color)
            .setStyle(0)
            .build());

    // wifiBoostStyles backs type 900005, the id CommonStyleNotification reports. Index 0 above has
    // style 0, where that class formats the count into the title. This index 1 has style 1, where
    // the count goes into the description and the corner is hidden. This entry's title uses the
    // title_four color.
    wifiBoostStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.notify_wifi_boost_three)
            .setTitle(R.string.notify_wifi_boost_title_two)
            .setSubtitle(R.string.notify_wifi_boost_subtitle_two)
            .setButtonText(R.string.memory_over_eighty_button)
            .setButtonBackground(R.drawable.common_open_btn_orange_bg)
            .setBackground(R.color.notify_bg_style_two_color)
            .setTitleColor(R.color.notify_style_title_four_color)
            .setSubtitleColor(R.color.notify_style_desc_two_color)
            .setStyle(1)
            .build());



    //内存占用过高类型
    memoryStyles.add(new NotificationConfig.NotificationConfigBuilder()
        .setIcon(R.mipmap.memory_notify_icon)
        .setTitle(R.string.memory_over_eighty_title)
        .setSubtitle(R.string.memory_over_eighty_description)
        .setButtonText(R.string.memory_over_eighty_button)
        .setButtonBackground(R.drawable.common_open_btn_green_bg)
        .setBackground(R.color.notify_bg_style_default_color)
        .setTitleColor(R.color.notify_style_title_three_color)
        .setSubtitleColor(R.color.notify_style_desc_one_color)
        .setStyle(0)
        .build());

    // memoryStyles index 1 switches to the second title and subtitle strings and a blue button,
    // keeping the default background.
    memoryStyles.add(new NotificationConfig.NotificationConfigBuilder()
        .setIcon(R.mipmap.memory_notify_icon_two)
        .setTitle(R.string.notify_memory_title_two)
        .setSubtitle(R.string.notify_memory_subtitle_two)
        .setButtonText(R.string.memory_over_eighty_button)
        .setButtonBackground(R.drawable.common_open_btn_blue_bg)
        .setBackground(R.color.notify_bg_style_default_color)
        .setTitleColor(R.color.notify_style_title_three_color)
        .setSubtitleColor(R.color.notify_style_desc_one_color)
        .setStyle(1)
        .build());

    // Index 2 reuses index 0's title and subtitle with the third icon, an orange button and the
    // second background. Days 10 to 14 after install bring back the text of days 0 to 4 in a
    // different look.
    memoryStyles.add(new NotificationConfig.NotificationConfigBuilder()
        .setIcon(R.mipmap.memory_notify_icon_three)
        .setTitle(R.string.memory_over_eighty_title)
        .setSubtitle(R.string.memory_over_eighty_description)
        .setButtonText(R.string.memory_over_eighty_button)
        .setButtonBackground(R.drawable.common_open_btn_orange_bg)
        .setBackground(R.color.notify_bg_style_two_color)
        .setTitleColor(R.color.notify_style_title_three_color)
        .setSubtitleColor(R.color.notify_style_desc_two_color)
        .setStyle(2)
        .build());

    // Index 3 reuses index 1's text with the fourth icon, a red button and the third background.
    // After it, slot 4 (days 20 to 24) wraps back to index 0.
    memoryStyles.add(new NotificationConfig.NotificationConfigBuilder()
        .setIcon(R.mipmap.memory_notify_icon_four)
        .setTitle(R.string.notify_memory_title_two)
        .setSubtitle(R.string.notify_memory_subtitle_two)
        .setButtonText(R.string.memory_over_eighty_button)
        .setButtonBackground(R.drawable.common_open_btn_red_bg)
        .setBackground(R.color.notify_bg_style_three_color)
        .setTitleColor(R.color.notify_style_title_three_color)
        .setSubtitleColor(R.color.notify_style_desc_two_color)
        .setStyle(3)
        .build());


    //充电与电池风险类型
    batteryRiskStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.notify_battery_low)
            .setTitle(R.string.notify_charging_title)
            .setButtonText(R.string.notify_battery_btn)
            .setButtonBackground(R.drawable.common_open_btn_green_bg)
            .setBackground(R.color.notify_bg_style_default_color)
            .setTitleColor(R.color.notify_style_title_one_color)
            .setStyle(0)
            .build());

    // No batteryRiskStyles entry sets a subtitle or subtitle color, leaving those builder fields
    // at their defaults. This index 1 uses notify_battery_risk_title_one with the orange button
    // and the second background.
    batteryRiskStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.notify_battery_two)
            .setTitle(R.string.notify_battery_risk_title_one)
            .setButtonText(R.string.notify_battery_btn)
            .setButtonBackground(R.drawable.common_open_btn_orange_bg)
            .setBackground(R.color.notify_bg_style_two_color)
            .setTitleColor(R.color.notify_style_title_two_color)
            .setStyle(1)
            .build());

    // Index 2 takes its title from notify_battery_risk_subtitle_one, with the red button and the
    // third background.
    batteryRiskStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.notify_battery_three)
            .setTitle(R.string.notify_battery_risk_subtitle_one)
            .setButtonText(R.string.notify_battery_btn)
            .setButtonBackground(R.drawable.common_open_btn_red_bg)
            .setBackground(R.color.notify_bg_style_three_color)
            .setTitleColor(R.color.notify_style_title_two_color)
            .setStyle(2)
            .build());

    // Index 3 repeats index 1's title with the fourth icon, a blue button and the default
    // background.
    batteryRiskStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.notify_battery_four)
            .setTitle(R.string.notify_battery_risk_title_one)
            .setButtonText(R.string.notify_battery_btn)
            .setButtonBackground(R.drawable.common_open_btn_blue_bg)
            .setBackground(R.color.notify_bg_style_default_color)
            .setTitleColor(R.color.notify_style_title_one_color)
            .setStyle(3)
            .build());

    //CPU 警告
    cpuWarningStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.notify_cpu_one)
            .setTitle(R.string.notify_cpu_title)
            .setTitleContent(R.string.notify_cpu_title_content)
            .setSubtitle(R.string.notify_cpu_message)
            .setButtonText(R.string.notify_battery_btn)
            .setButtonBackground(R.drawable.common_open_btn_green_bg)
            .setBackground(R.color.notify_bg_style_default_color)
            .setTitleColor(R.color.notify_style_title_one_color)
            .setSubtitleColor(R.color.notify_style_desc_one_color)
            .setStyle(0)
            .build());

    // All four cpuWarningStyles entries share the same title, title content, subtitle and button
    // text. They differ only in icon, button background, root background and colors. This index 1
    // uses the orange button and the second background.
    cpuWarningStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.notify_cpu_two)
            .setTitle(R.string.notify_cpu_title)
            .setTitleContent(R.string.notify_cpu_title_content)
            .setSubtitle(R.string.notify_cpu_message)
            .setButtonText(R.string.notify_battery_btn)
            .setButtonBackground(R.drawable.common_open_btn_orange_bg)
            .setBackground(R.color.notify_bg_style_two_color)
            .setTitleColor(R.color.notify_style_title_two_color)
            .setSubtitleColor(R.color.notify_style_desc_two_color)
            .setStyle(1)
            .build());

    // Index 2 pairs the red button with the third background.
    cpuWarningStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.notify_cpu_three)
            .setTitle(R.string.notify_cpu_title)
            .setTitleContent(R.string.notify_cpu_title_content)
            .setSubtitle(R.string.notify_cpu_message)
            .setButtonText(R.string.notify_battery_btn)
            .setButtonBackground(R.drawable.common_open_btn_red_bg)
            .setBackground(R.color.notify_bg_style_three_color)
            .setTitleColor(R.color.notify_style_title_two_color)
            .setSubtitleColor(R.color.notify_style_desc_two_color)
            .setStyle(2)
            .build());

    // Index 3 returns to the default background with a blue button and the first color pair.
    cpuWarningStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.notify_cpu_four)
            .setTitle(R.string.notify_cpu_title)
            .setTitleContent(R.string.notify_cpu_title_content)
            .setSubtitle(R.string.notify_cpu_message)
            .setButtonText(R.string.notify_battery_btn)
            .setButtonBackground(R.drawable.common_open_btn_blue_bg)
            .setBackground(R.color.notify_bg_style_default_color)
            .setTitleColor(R.color.notify_style_title_one_color)
            .setSubtitleColor(R.color.notify_style_desc_one_color)
            .setStyle(3)
            .build());


    //运行应用过多类型
    runningAppStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.memory_notify_icon)
            .setTitle(R.string.notify_running_app_title)
            .setTitleContent(R.string.notify_running_app_title_content)
            .setStyle(0)
            .setButtonText(R.string.memory_over_eighty_button)
            .setButtonBackground(R.drawable.common_open_btn_green_bg)
            .setBackground(R.color.notify_bg_style_default_color)
            .setTitleColor(R.color.notify_style_title_one_color)
            .build());

    // runningAppStyles mixes two text shapes. Indexes 0 and 3 use a title plus title content with
    // no subtitle, while indexes 1 and 2 use a title plus subtitle. Index 0 above calls setStyle
    // before the button setters, which still leaves its style at 0.
    runningAppStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.memory_notify_icon_two)
            .setTitle(R.string.notify_app_more_title_one)
            .setSubtitle(R.string.notify_app_more_subtitle_one)
            .setButtonText(R.string.memory_over_eighty_button)
            .setButtonBackground(R.drawable.common_open_btn_blue_bg)
            .setBackground(R.color.notify_bg_style_default_color)
            .setTitleColor(R.color.notify_style_title_one_color)
            .setSubtitleColor(R.color.notify_style_desc_one_color)
            .setStyle(1)
            .build());

    // Index 2 uses the second title and subtitle strings, an orange button and the second
    // background.
    runningAppStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.memory_notify_icon_three)
            .setTitle(R.string.notify_app_more_title_two)
            .setSubtitle(R.string.notify_app_more_subtitle_two)
            .setButtonText(R.string.memory_over_eighty_button)
            .setButtonBackground(R.drawable.common_open_btn_orange_bg)
            .setBackground(R.color.notify_bg_style_two_color)
            .setTitleColor(R.color.notify_style_title_two_color)
            .setSubtitleColor(R.color.notify_style_desc_two_color)
            .setStyle(2)
            .build());

    // Index 3 repeats index 0's text with the fourth icon, a red button and the third background.
    runningAppStyles.add(new NotificationConfig.NotificationConfigBuilder()
            .setIcon(R.mipmap.memory_notify_icon_four)
            .setTitle(R.string.notify_running_app_title)
            .setTitleContent(R.string.notify_running_app_title_content)
            .setButtonText(R.string.memory_over_eighty_button)
            .setButtonBackground(R.drawable.common_open_btn_red_bg)
            .setBackground(R.color.notify_bg_style_three_color)
            .setTitleColor(R.color.notify_style_title_two_color)
            .setStyle(3)
            .build());

  }

  /**
   * Returns the shared static list itself, so a change made through the result would persist for
   * every later lookup. Within this class the lists are only filled in the static block.
   */
  public static List<NotificationConfig> getStyles(int type) {
    switch (type) {
      case 900001:
        return cpuTipStyles;
      case 900002:
        return cpuWarningStyles;
      case 900003:
        return batteryTipStyles;
      case 900004:
        return batteryRiskStyles;
      case 900005:
        return wifiBoostStyles;
      case 400001:
        return memoryStyles;
      case 400002:
        return runningAppStyles;
    }
    // Any other type gets a new empty list, never null, and NotifyController.getStyle turns that
    // into a null style.
    return new ArrayList<>();
  }
}
