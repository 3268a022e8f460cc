package com.lorlebex.sdk.data;

/**
 * One device field the server asked for (its "stat" list), sent under extra_info.
 */
public class ExtraInfo {

    private String key;
    private String value;

    public ExtraInfo(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
