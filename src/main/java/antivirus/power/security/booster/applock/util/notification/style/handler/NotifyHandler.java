package antivirus.power.security.booster.applock.util.notification.style.handler;

/**
 * Per-type state of a notification, as NotifyController asks it: a dismissal type (3 reports a
 * dismissal as the action, 5 tracks it), the style rotation, and the display, dismiss and action
 * events.
 */
public interface NotifyHandler {

    int getType();

    int getRotation();

    void onDisplayed();

    void onDismissed();

    void onActionTriggered();

    boolean isDismissible();
}
