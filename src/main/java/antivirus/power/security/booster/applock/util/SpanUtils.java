/*
 * Builds styled text in which the first occurrence of one or two substrings gets an absolute pixel
 * size and a foreground colour. The caller's flags decide how each span grows when text is
 * inserted at its edges.
 */
package antivirus.power.security.booster.applock.util;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 改变span 参数的工具类
 *
 */
public class SpanUtils {
    public static CharSequence highlightText(String originalText, String indexString, float textSize, int color, int flags) {
        // An empty string is returned as it is, unstyled.
        if (originalText.length() > 0) {
            // The size is truncated to whole pixels, since AbsoluteSizeSpan takes an int.
            int size = (int) textSize;
            // Only the first match is styled: for "Saved 12 MB" with "12 MB", the spans cover
            // characters 6 to 11.
            int index = originalText.indexOf(indexString);
            SpannableStringBuilder builder = new SpannableStringBuilder(originalText);
            if (index != -1) {
                builder.setSpan(new AbsoluteSizeSpan(size), index, index + indexString.length(), flags);
                builder.setSpan(new ForegroundColorSpan(color), index, index + indexString.length(), flags);
            }
            return builder;
        }
        return originalText;
    }

    public static CharSequence highlightTwoTexts(String originalText,
                                                 String indexString1, float textSize1, int color1,
                                                 String indexString2, float textSize2, int color2, int flags) {
        if (originalText.length() > 0) {
            int size1 = (int) textSize1;
            int index1 = originalText.indexOf(indexString1);
            int size2 = (int) textSize2;
            int index2 = originalText.indexOf(indexString2);
            SpannableStringBuilder builder = new SpannableStringBuilder(originalText);

            // Each substring is searched for independently in the original text. Either can be
            // missing without affecting the other, and their ranges may overlap.
            if (index1 != -1) {
                builder.setSpan(new AbsoluteSizeSpan(size1), index1, index1 + indexString1.length(), flags);
                builder.setSpan(new ForegroundColorSpan(color1), index1, index1 + indexString1.length(), flags);
            }

            if (index2 != -1) {
                builder.setSpan(new AbsoluteSizeSpan(size2), index2, index2 + indexString2.length(), flags);
                builder.setSpan(new ForegroundColorSpan(color2), index2, index2 + indexString2.length(), flags);
            }

            return builder;
        }
        return originalText;
    }

}
