/*
 * Encrypts and decrypts strings with DES under a key built from the constructor's string, and
 * carries the ciphertext as a hex string. The two Cipher objects are set up once in the
 * constructor and reused by every encrypt and decrypt call. Those calls go through
 * encryptBytes/decryptBytes and the hex helpers.
 */
package antivirus.power.security.booster.applock.util;

import java.security.Key;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

    private static String DEFAULT_KEY = "DEFAULT_SECRET_KEY_PLACEHOLDER";
    private Cipher mEncryptCipher = null;
    private Cipher mDecryptCipher = null;

    public DesCipher(String key) {

        try {
            Key k = buildKey(key.getBytes());
            mEncryptCipher = Cipher.getInstance("DES");
            mEncryptCipher.init(Cipher.ENCRYPT_MODE, k);
            mDecryptCipher = Cipher.getInstance("DES");
            mDecryptCipher.init(Cipher.DECRYPT_MODE, k);
        } catch (Exception e) {
        }
    }

    public DesCipher() {
        this(DEFAULT_KEY);
    }

    /**
     * Uses the platform default charset for the string's bytes. A padding or block-size failure
     * returns the marker "error_result" instead of throwing.
     */
    public String encrypt(String str) {
        String ret = "error_result";
        try {
            ret = bytesToHex(encryptBytes(str.getBytes()));
        } catch (BadPaddingException | IllegalBlockSizeException e) {
        }

        return ret;
    }

    private byte[] encryptBytes(byte[] data) throws BadPaddingException,
            IllegalBlockSizeException {
        return mEncryptCipher.doFinal(data);
    }

    /**
     * The input must be hex as produced by encrypt. The decrypted bytes become a String in the
     * default charset, and padding or block-size failures return "error_result".
     */
    public String decrypt(String str) {
        String ret = "error_result";
        try {
            ret = new String(decryptBytes(hexToBytes(str)));
        } catch (BadPaddingException | IllegalBlockSizeException e) {
        }
        return ret;
    }

    private byte[] decryptBytes(byte[] data) throws BadPaddingException,
            IllegalBlockSizeException {
        return mDecryptCipher.doFinal(data);
    }

    private String bytesToHex(byte[] bytes) {
        int len = bytes.length;
        StringBuffer stringBuffer = new StringBuffer(len * 2);
        for (int i = 0; i < len; i++) {
            int num = bytes[i];
            // Maps negative signed bytes into 0..255, so -1 becomes 255 and prints "ff". Values
            // below 16 get a leading 0 so that every byte takes two characters; e.g. 10 prints
            // "0a".
            while (num < 0)
                num += 256;
            if (num < 16) {
                stringBuffer.append("0");
            }
            stringBuffer.append(Integer.toString(num, 16));
        }
        return stringBuffer.toString();
    }

    private byte[] hexToBytes(String hex) {
        byte[] strBytes = hex.getBytes();
        int len = strBytes.length;
        // Expects an even number of characters. With an odd length, the last two-character
        // substring runs past the end and throws.
        byte[] retBytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            String hexStr = new String(strBytes, i, 2);
            byte b = (byte) Integer.parseInt(hexStr, 16);
            retBytes[i / 2] = b;
        }

        return retBytes;
    }

    private Key buildKey(byte[] bytesKey) {
        // DES 密钥取前8个字节，不足补0
        byte[] temStr = new byte[8];
        // Because only the leading bytes are kept, two key strings that share their first 8 bytes
        // build the same key.
        for (int i = 0; i < bytesKey.length && i < temStr.length; i++) {
            temStr[i] = bytesKey[i];
        }
        return new SecretKeySpec(temStr, "DES");
    }
}
