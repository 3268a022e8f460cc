/*
 * Stores and checks a gesture pattern as a SHA-1 digest kept in the file "gesture.key" in the
 * app's data directory. saveGesture hashes the list of gesture values and writes the digest.
 * isGestureMatch hashes the candidate list the same way and compares it with the file's bytes, so
 * the raw pattern is never written. gestureToString applies the same value-to-byte step without
 * hashing. shake plays a short side-to-side wobble on a view.
 */
package antivirus.power.security.booster.applock.data.lock.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

import antivirus.power.security.booster.applock.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public class GestureKeys {
    /**
     * Returns false when reading the file throws an IOException; otherwise the result depends only
     * on whether the two byte arrays print identically.
     */
    public static boolean isGestureMatch(Context context, List<Integer> gesturePasswordList) {
        try {
            String gesturePasswordFilePath =
                    context.getApplicationInfo().dataDir + File.separator + "gesture.key";
            // Comparing the Arrays.toString forms checks that both arrays have the same length and
            // the same bytes in the same order.
            return Arrays.toString(hashGesture(gesturePasswordList)).equals(Arrays.toString(FileUtils
                    .readBytes(gesturePasswordFilePath)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Creates the file if it is missing, then overwrites it with the digest; any exception along
     * the way makes the result false.
     */
    public static boolean saveGesture(Context context, List<Integer> gesturePasswordList) {
        String gesturePasswordFilePath = context.getApplicationInfo().dataDir + File.separator + "gesture.key";
        File gestureFile = new File(gesturePasswordFilePath);
        try {
            if (!gestureFile.exists()) {
                gestureFile.createNewFile();
            }
            FileUtils.writeBytes(gesturePasswordFilePath, hashGesture(gesturePasswordList));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String gestureToString(List<Integer> gestures) {
        if (gestures == null) {
            return "";
        }

        final int size = gestures.size();
        final byte[] res =
                new byte[size];
        for (int i = 0; i < size; i++) {
            // Only the low 8 bits are kept, so 1 and 257 both become byte 1, and values differing
            // by a multiple of 256 are indistinguishable.
            res[i] = (byte) (gestures.get(i) & 0xff);
        }
        // new String(byte[]) decodes with the platform default charset.
        return new String(res);
    }

    /**
     * A null list gives null. An empty list still hashes, since SHA-1 of zero bytes is a normal
     * 20-byte digest.
     */
    public static byte[] hashGesture(List<Integer> gestures) {
        if (gestures == null) {
            return null;
        }

        final int size = gestures.size();
        final byte[] res =
                new byte[size];
        for (int i = 0; i < size; i++) {
            res[i] = (byte) (gestures.get(i) & 0xff);
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] hash = md.digest(res);
            return hash;
        } catch (Exception ignored) {
        }
        return null;
    }

    public static void shake(View view) {
        if (view == null) {
            return;
        }

        // These are translationX keyframes in pixels. The swing alternates sides and shrinks from
        // 50 to 10, passing through 0 between swings. It ends at 0, so the view settles back where
        // it started.
        float[] cycles = new float[] {-50, 0, 40, 0, -30, 0, 20, 0, -10, 0};
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view, "translationX", cycles);
        // The ten keyframes are spread evenly over 300 ms, and the linear interpolator keeps the
        // pace between them constant.
        mAnimator.setDuration(300);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.start();
    }
}
