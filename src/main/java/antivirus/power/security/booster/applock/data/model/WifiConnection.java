/*
 * Records a network name and whether it is connected, both through plain accessors. It is
 * Serializable so it can be written with Java serialization, and the connected state is stored in
 * the isConnect field, which defaults to false.
 */
package antivirus.power.security.booster.applock.data.model;

import java.io.Serializable;

public class WifiConnection implements Serializable {

    private boolean isConnect;

    private String name;

    public boolean isConnected() {
        return isConnect;
    }

    public void setConnected(boolean connected) {
        isConnect = connected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
