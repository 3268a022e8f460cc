/*
 * Chooses which NotificationConfig style a notification type shows, and relays lifecycle events to
 * that type's NotifyHandler from NotifyHandlerRegistry. Four types pick from NotifyStyleRegistry's
 * lists by a five-day slot counted from first install; three pick by the handler's rotation count.
 * The controller keeps no state of its own, and each handler lookup falls back to a default when
 * none is registered.
 */
package antivirus.power.security.booster.applock.util.notification.style;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.util.DateTimeUtils;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.notification.style.handler.NotifyHandler;
import antivirus.power.security.booster.applock.util.notification.style.handler.NotifyHandlerRegistry;

import java.util.List;

/**
 * 通知适配器：负责选择通知样式，并把通知状态转交给对应的处理器
 */
public class NotifyController {

  /**
   * Counts whole days since first install and divides by 5: 12 days gives slot 2, and 4 days gives
   * slot 0.
   */
  private int getTimeSlot(){
    long nowTime = System.currentTimeMillis();
    long diff = nowTime - PackageHelper.getFirstInstallTime(FreeSecurityApplication.getAppContext());
    long day = DateTimeUtils.toDays(diff);
    int rotation = (int)day / 5;
    return rotation;
  }

  /**
   * 取出当前时间样式
   */
  private NotificationConfig pickByTime(List<NotificationConfig> list){
    int count = list.size();
    int rotation = getTimeSlot();
    // A negative slot, possible if the clock reads earlier than the install time, is raised to 0
    // so the modulo below stays non-negative.
    if(rotation <0) rotation = 0;
    // With 4 styles, slot 2 picks index 2 and slot 4 wraps to index 0, so each style stays for
    // five days in turn.
    int position = rotation % count;
    return list.get(position);
  }

  public NotificationConfig getStyle(int notifyType) {

    List<NotificationConfig> list = NotifyStyleRegistry.getStyles(notifyType);
    // Returning here keeps the list size above zero for the modulo in both branches below.
    if (list == null || list.isEmpty()) {
      return null;
    }

    switch (notifyType) {

      //按照时间定义式样
      case 400002:
      case 400001:
      case 900002:
      case 900004:
        return pickByTime(list);

      //走旋转顺序
      case 900001:
      case 900003:
      case 900005:
        int count = list.size();
        // The index is the handler's rotation modulo the list size: rotation 5 over 2 styles picks
        // index 1. With no handler, rotation is 0 and the first style is used.
        int rotation = getRotation(notifyType);
        int position = rotation % count;

        return list.get(position);

    }
    // Types not listed above yield null even when the registry has styles for them.
    return null;

  }


  public void onDismissed(int notifyType) {
    int style = getType(notifyType);
    // Type 3 counts a dismissal as an action, and onActionTriggered runs before the handler's
    // onDismissed.
    if(style == 3){
      onActionTriggered(notifyType);
    }
    reportCancelStat(style,notifyType);
    NotifyHandler handler = NotifyHandlerRegistry.getHandler(notifyType);
    if (handler != null) {
      handler.onDismissed();
    }
  }

  private void reportCancelStat(int style, int notifyType) {
      // Reports only for type 5 and only for the three rotation types, each sending one named
      // event to both trackers.
      if(style == 5){
           switch (notifyType){
               case 900001:
                   AnalyticsTracker.umeng().trackEvent("notify_cpu_cooler_cancel");
                   AnalyticsTracker.appsFlyer().trackEvent("5次不点击取消掉CPU高温提醒");
                   break;
               case 900003:
                   AnalyticsTracker.umeng().trackEvent("notify_battery_low_cancel");
                   AnalyticsTracker.appsFlyer().trackEvent("5次不点击取消掉电池电量提醒");
                   break;
               case 900005:
                   AnalyticsTracker.umeng().trackEvent("notify_wifi_boost_cancel");
                   AnalyticsTracker.appsFlyer().trackEvent("5次不点击取消掉WiFi加速提醒");
                   break;
           }
      }

  }


  public int getType(int notifyType){
    NotifyHandler handler = NotifyHandlerRegistry.getHandler(notifyType);
    if(handler != null){
      return handler.getType();
    }
    return 0;
  }


  public void onDisplayed(int notifyType) {

    NotifyHandler handler = NotifyHandlerRegistry.getHandler(notifyType);
    if (handler != null) {
      handler.onDisplayed();
    }
  }


  public boolean isDismissible(int notifyType) {

    NotifyHandler handler = NotifyHandlerRegistry.getHandler(notifyType);
    if (handler != null) {
      return handler.isDismissible();
    }
    return false;
  }

  public void onActionTriggered(int notifyType) {

    NotifyHandler handler = NotifyHandlerRegistry.getHandler(notifyType);
    if (handler != null) {
      handler.onActionTriggered();
    }
  }

    public int getRotation(int notifyType) {
        NotifyHandler handler = NotifyHandlerRegistry.getHandler(notifyType);
        if (handler != null) {
            return handler.getRotation();
        }
        return 0;
    }


}
