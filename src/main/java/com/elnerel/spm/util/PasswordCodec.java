package com.elnerel.spm.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地保存的登录密码的加解密（AES，结果为 Base64）
 */
public final class PasswordCodec {

    private static final byte[] KEY = "spm.login.hist.k".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String plain) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE)
                    .doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** 解密失败时返回 null */
    public static String decrypt(String encrypted) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE)
                    .doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** 解密，没有保存的值或解密失败时返回空串 */
    public static String decode(String encrypted) {
        String plain = decrypt(encrypted);
        return plain == null ? "" : plain;
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"));
        return cipher;
    }
}
