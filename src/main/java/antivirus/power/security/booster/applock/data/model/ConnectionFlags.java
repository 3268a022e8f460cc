/*
 * Holds an enabled flag and a connected flag, each written through its own setter and starting as
 * false.
 */
package antivirus.power.security.booster.applock.data.model;

public class ConnectionFlags {
    private boolean enabled;
    private boolean connected;

    public void setEnabled(boolean enabled1) {
        enabled = enabled1;
    }

    public void setConnected(boolean connected1) {
        connected = connected1;
    }
}
