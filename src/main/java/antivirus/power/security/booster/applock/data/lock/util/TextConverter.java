package antivirus.power.security.booster.applock.data.lock.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Pinyin initials for the app-lock search: each Chinese character becomes the first letter of
 * its first reading, every other character stays as it is. For example "微信" gives "wx".
 */
public class TextConverter {

    public static String convert(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
            if (readings != null && readings.length > 0) {
                sb.append(readings[0].charAt(0));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
