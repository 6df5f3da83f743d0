/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying the ciphertext
 * as Base64 without line breaks. encrypt turns the UTF-8 bytes into ciphertext and then into
 * Base64; decrypt decodes the Base64, deciphers it and builds a String. The key is the raw bytes
 * of the key string, so its byte length must be a valid AES key size (16, 24 or 32) or cipher
 * initialisation throws. The Default and WithKey wrappers catch every exception and return null.
 * decodeString, toRadixString and demoEncode are separate encoding helpers.
 */
package app.util3;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密工具类
 */

public class AesCipher {

    /**
     * Used by encryptDefault and decryptDefault; its bytes become the AES key directly.
     */
    public final static String DEFAULT_KEY = "YOUR_16_BYTE_KEY";
    // 注意 这个和加密方法是对应的
    public static final String AES_MODE = "AES/ECB/PKCS5Padding";

    public static String decrypt(String value, String decryptStr) throws Exception {
        // A null or empty input returns null without touching the cipher. A wrong key or corrupted
        // data makes doFinal throw.
        return TextUtils.isEmpty(value) ? null : decryptBytes(decodeBase64(value), decryptStr);
    }

    public static String decryptBytes(byte[] value, String decryptStr) throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128);
        Cipher cipher = Cipher.getInstance(AES_MODE);
        // The key bytes come from getBytes() in the platform default charset. The decrypted bytes
        // are also read in that charset, which is UTF-8 on Android and so matches the UTF-8 used
        // by encryptBytes.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(decryptStr.getBytes(), "AES"));
        byte[] result = cipher.doFinal(value);
        String originStr = new String(result);
        return originStr;
    }

    public static String encrypt(String content, String encryptStr) throws Exception {
        byte[] b = encryptBytes(content, encryptStr);

        // NO_WRAP keeps the result on one line; 16 cipher bytes become 24 Base64 characters.
        String s = encodeBase64(b);
        return s;
    }

    public static byte[] encryptBytes(String content, String encryptStr) throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128);
        Cipher cipher = Cipher.getInstance(AES_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptStr.getBytes(), "AES"));
        // PKCS5 padding rounds the output up to the next 16-byte block. For example, 5-byte
        // "hello" gives 16 bytes, and a 16-byte input gives 32 bytes because a full padding block
        // is added.
        byte[] result = cipher.doFinal(content.getBytes("utf-8"));
        return result;
    }

    /**
     * 对加密的字符串解码
     *
     * @param base64Code 待解码字符串
     * @return 解码后的对象
     * @throws Exception
     */
    public static byte[] decodeBase64(String base64Code) throws Exception {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException.
        return TextUtils.isEmpty(base64Code) ? null : Base64.decode(base64Code, Base64.NO_WRAP);
    }

    /**
     * 对字节数组进行Base64编码
     *
     * @param bytes 待编码字节数组
     * @return 编码后的字符串
     */
    public static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String toRadixString(byte[] buf, int radix) {
        // Signum 1 reads the bytes as an unsigned magnitude, so leading zero bytes vanish: {0x00,
        // 0x0f} in radix 16 gives "f", not "000f".
        BigInteger bigInteger = new BigInteger(1, buf);
        String resultStr = bigInteger.toString(radix);
        return resultStr;
    }

    public static String decryptDefault(String string) {
        String decryptStr = "";
        try {
            // Any exception, including a bad key or bad padding, yields null, and an empty input
            // also yields null through decrypt, so callers cannot tell these cases apart.
            decryptStr = decrypt(string, DEFAULT_KEY);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return decryptStr;
    }

    public static String decryptWithKey(String string, String key) {
        String decryptStr = "";
        try {
            decryptStr = decrypt(string, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return decryptStr;
    }

    public static String encryptDefault(String string) {
        String encryptStr = "";
        try {
            // An encryption failure, such as a key of invalid length, is printed and turned into
            // null.
            encryptStr = encrypt(string, DEFAULT_KEY);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return encryptStr;
    }

    public static String encryptWithKey(String string, String key) {
        String encryptStr = "";
        try {
            encryptStr = encrypt(string, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return encryptStr;
    }

    public static void demoEncode(String[] args) {
        String content = "hello";
        byte[] bytes = content.getBytes();
        // Prints the Base64 form of "hello", which is "aGVsbG8=".
        String encodeString = encodeBase64(bytes);
        System.out.println(encodeString);
    }

    public final String decodeString(String str, String enc) {
        // Unlike the other helpers, this is an instance method. A null or empty charset name falls
        // back to UTF-8.
        if (TextUtils.isEmpty(enc)) {
            enc = "UTF-8";
        }
        // Malformed Base64 throws IllegalArgumentException here, outside the try; only an unknown
        // charset name is caught and turned into "".
        byte[] tmp = Base64.decode(str, Base64.NO_WRAP);
        try {
            return new String(tmp, enc);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
