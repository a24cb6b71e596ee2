package com.elnerel.spm.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具，返回小写十六进制串
 */
public final class DigestUtil {

    /** 请求序号等使用的 SHA-1 摘要 */
    public static String digest(String src) {
        return hex("SHA-1", src);
    }

    public static String md5(String src) {
        return hex("MD5", src);
    }

    private static String hex(String algorithm, String src) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(src.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
