package com.lorlebex.sdk.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One signer certificate of an APK: issuer, validity in epoch seconds and hex serial number.
 */
public class CertInfo {

    private String issuer;
    private long notBefore;
    private long notAfter;
    private String serialNumber;

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setNotBefore(long notBefore) {
        this.notBefore = notBefore;
    }

    public void setNotAfter(long notAfter) {
        this.notAfter = notAfter;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("issuer", issuer);
        json.put("not_before", notBefore);
        json.put("not_after", notAfter);
        json.put("serial_number", serialNumber);
        return json;
    }
}
