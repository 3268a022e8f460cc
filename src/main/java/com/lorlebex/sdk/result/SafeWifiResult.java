/*
 * Holds the outcome of a Wi-Fi check: SSID, capability string, a safe flag and a signal level. It
 * is Serializable so it can ride as an intent extra, and compareTo orders by level alone.
 */
package com.lorlebex.sdk.result;

import java.io.Serializable;

public class SafeWifiResult implements Serializable, Comparable {
	String ssid;
	String capabilities;
	boolean safe;
	boolean secure;
	int level;
	int count;
	int frequency;
	int index;
	String detail;
	String timestamp;
	String label;


	
	public String getSsid() {
		return ssid;
	}

	public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

	public int getLevel() {
		return level;
	}

	public void setSsid(String ssid) {
        this.ssid = ssid;
    }
	
	public void setSafe(boolean safe) {
        this.safe = safe;
    }	

	public boolean isSafe() {
		return safe;
	}



	// Sorts by level, highest first
	@Override
	public int compareTo(Object o) {
		// An argument that is not a SafeWifiResult throws ClassCastException; e.g. levels -40 and
		// -70 give -1, so -40 sorts first.
		SafeWifiResult wifiResult = (SafeWifiResult) o;
		if(this.level>wifiResult.getLevel()){
			return -1;
		} else if(this.level<wifiResult.getLevel()){  
            return 1;  
        }else{  
            return 0;  
        } 
	}  

	
}
