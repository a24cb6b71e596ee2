package com.elnerel.spm.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 公钥加密：RSA 加密随机密钥，随机密钥(24位)以 3DES 加密数据，结果均为 Base64
 */
public final class RsaUtils {

    /** 解析 X.509 证书（PEM 或 Base64 的 DER） */
    public static X509Certificate getCertificate(String cert) {
        try {
            String body = cert.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            return (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Base64.decode(body, Base64.DEFAULT)));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String encrypt(byte[] data, X509Certificate cert) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, cert.getPublicKey());
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }

    public static String encrypt(String value, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)),
                    Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
