/*
 * Holds a Gson-serializable list of strings stored under the JSON key wifi_cache_list.
 */
package antivirus.power.security.booster.applock.data.wifisource.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WifiCacheList implements Serializable {

    @SerializedName("wifi_cache_list")
    private List<String> cacheList = new ArrayList<>();

    public List<String> getCacheList() {
        return cacheList;
    }

    public void addCache(String cache) {
        // The linear contains check keeps entries unique in insertion order, so a duplicate add is
        // silently ignored.
        if (!cacheList.contains(cache)) {
            cacheList.add(cache);
        }
    }
}
