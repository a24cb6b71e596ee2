package com.elnerel.spm.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 备用的密码编码（Base64），在 PasswordCodec 不可用时使用
 */
public final class Cipher2Util {

    public static String encrypt(String plain) {
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String encoded) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
