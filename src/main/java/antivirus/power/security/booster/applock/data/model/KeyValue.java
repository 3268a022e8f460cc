/*
 * Pairs a string key with a string value; both start as null and are read and replaced only
 * through plain getters and setters.
 */
package antivirus.power.security.booster.applock.data.model;

public class KeyValue {
    private String key;
    private String value;
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
}
