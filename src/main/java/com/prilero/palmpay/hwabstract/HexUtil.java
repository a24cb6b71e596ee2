/*
 * Converts a byte array to uppercase hexadecimal text, two characters per byte.
 */
package com.prilero.palmpay.hwabstract;

/**
 * Преобразование 16-ричных данных числа в символы
 */
public final class HexUtil {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static final String toHex(byte[] data) {
        StringBuffer sb = new StringBuffer(data.length);
        for (int i = 0; i < data.length; i++) {
            // & 255 makes the byte unsigned, e.g. -1 becomes 255, then "ff".
            String hexString = Integer.toHexString(data[i] & 255);
            if (hexString.length() < 2) {
                // Pads single digits, e.g. 0x0A gives "a", and the output is "0A".
                sb.append(0);
            }
            sb.append(hexString.toUpperCase());
        }
        return sb.toString();
    }
}
