/*
 * Converts a byte count to a one-decimal figure and its unit by dividing by 1024 for each unit
 * step.
 */
package antivirus.power.security.booster.applock.util;

import android.os.Environment;

import java.util.Locale;

/**
 * 文件大小单位转换
 */
public class FileSizeUtils {
    public static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();

    public static FileSize formatSize(long length) {
        float result = length;
        int i = 0;
        // Stops at PB, so larger values stay in PB and negative counts stay in B; 1536 gives "1.5"
        // with KB.
        while(result >= 1024 && i< SizeUnit.values().length - 1) {
            result = (result / 1024);
            i++;
        }

        FileSize fileSize = new FileSize();
        fileSize.unit = SizeUnit.values()[i];
        fileSize.text = String.format(Locale.ENGLISH, "%.1f", result);

        return fileSize;
    }

    public enum SizeUnit {
        B, KB, MB, GB, TB, PB
    }

    public static class FileSize {
        public String text;
        public SizeUnit unit;
    }
}
