package antivirus.power.security.booster.applock.data.lock.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells a text in full pinyin for the app-lock search: each Chinese character becomes its first
 * reading (lower case, no tone, u-umlaut as "v"), every other character stays as it is. For
 * example "微信" gives "weixin" and "Chrome" stays "Chrome".
 */
public class TempUnitAdapter {
    private static TempUnitAdapter instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
    private String input = "";

    private TempUnitAdapter() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized TempUnitAdapter getInstance() {
        if (instance == null) {
            instance = new TempUnitAdapter();
        }
        return instance;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getOutput() {
        StringBuilder sb = new StringBuilder();
        for (char c : input.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
