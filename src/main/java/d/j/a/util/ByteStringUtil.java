/*
 * Converts between byte arrays and text: space-separated lowercase hex for logging and addresses,
 * plus charset encoding and decoding with UTF-8 wrappers.
 */
package d.j.a.util;

import java.io.UnsupportedEncodingException;

public class ByteStringUtil {

    /**
     * Masks each byte with 255 so negative bytes print as unsigned, pads each to two digits, and
     * leaves a trailing space: {0x0A, (byte) 0xFF} gives "0a ff ". Null or empty input gives null,
     * not an empty string.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; ++i) {
                String hex = Integer.toHexString(bytes[i] & 255);
                if (hex.length() < 2) {
                    builder.append(0);
                }

                builder.append(hex);
                builder.append(" ");
            }

            return builder.toString();
        } else {
            return null;
        }
    }

    /**
     * 将字符串转为utf8
     */
    public static byte[] getUtf8Bytes(String str) {
        return encodeWithCharset(str, "UTF-8");
    }

    /**
     * 将字符串转换成byte[]
     */
    public static byte[] encodeWithCharset(String str, String charsetName) {
        byte[] bytes;
        try {
            // Blank input, including whitespace only such as "  ", yields an empty array instead
            // of the encoded spaces.
            if (str == null || str.trim().equals("")) {
                return new byte[0];
            }

            bytes = str.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // An unknown charset name yields null, unlike the empty array returned for blank
            // input.
            bytes = null;
        }
        return bytes;
    }

    /**
     * 字节转为字符串
     */
    public static String toUtf8String(byte[] bytes) {
        // If the encoding is unsupported, the empty string is returned.
        String result = "";
        try {
            result = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将字符串转换成byte[]
     */
    public static byte[] encodeUtf8(String str) {
        return encodeWithCharset(str, "UTF-8");
    }

    /**
     * Same as toUtf8String.
     */
    public static String bytesToString(byte[] bytes) {
        return toUtf8String(bytes);
    }

    /**
     * The address bytes as hex pairs separated by spaces, e.g. "aa bb cc dd ee ff"; null for null
     * or empty input.
     */
    public static String toMacAddress(byte[] bytes) {
        String hex = toHexString(bytes);
        return hex == null ? null : hex.trim();
    }
}
