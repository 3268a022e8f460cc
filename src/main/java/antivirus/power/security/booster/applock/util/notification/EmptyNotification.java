/*
 * An empty class that declares no fields, methods or supertype.
 */
package antivirus.power.security.booster.applock.util.notification;

public class EmptyNotification {
}
