package com.quararex.config;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密（ECB、PKCS5填充），密文用Base64表示
 * 
 */
final public class DesCipher {

	private final String key;

	private DesCipher(String key) {
		this.key = key;
	}

	/** 密钥取字符串UTF-8字节的前8位 */
	public static DesCipher withKey(String key) {
		return new DesCipher(key);
	}

	public String encrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
			byte[] bytes = cipher.doFinal(text.getBytes("UTF-8"));
			return Base64Encoder.encodeBase64(bytes, bytes.length);
		} catch (Exception e) {
			Logger.errorWithThrowable("DesCipher", "加密出错", e);
			return null;
		}
	}
}
