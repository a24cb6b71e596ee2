package com.quararex.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.quararex.config.common.ErrorMessages;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class CodecTest {

    @Test
    public void errorCodesGiveSdkConfigMessages() {
        assertEquals("SDK没有初始化", ErrorMessages.getMessage(-10801099));
        assertEquals("您设置了飞行模式", ErrorMessages.getMessage(-10801309));
        assertNull(ErrorMessages.getMessage(12345));
        SendResult result = new SendResult(-10801004);
        assertEquals("没有SIM卡", result.message);
        assertEquals("没有SIM卡", result.detail);
        assertEquals("需要输入验证码", new SendResult(-10801102, "请输入").detail);
    }

    @Test
    public void base64MatchesTheStandardForEveryPadding() {
        byte[] bytes = {(byte) 0xff, (byte) 0x80, 0x00, 0x7f, (byte) 0xfe};
        for (int n = 0; n <= bytes.length; n++) {
            byte[] part = java.util.Arrays.copyOf(bytes, n);
            assertEquals(Base64.getEncoder().encodeToString(part), Base64Encoder.encodeBase64(part, n));
        }
    }

    @Test
    public void gzipRoundTrip() throws Exception {
        String json = "{\"3\":\"18\",\"20\":\"登录|0|\"}";
        byte[] zipped = ZipUtils.compressGzip(json).getBytes("ISO-8859-1");

        byte[] back = new GZIPInputStream(new ByteArrayInputStream(zipped)).readAllBytes();
        assertEquals(json, new String(back, StandardCharsets.UTF_8));
    }

    @Test
    public void desUsesTheFirstEightKeyBytes() throws Exception {
        String secret = DesCipher.withKey("abcdefgh261").encrypt("13800000001");

        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec("abcdefgh".getBytes(StandardCharsets.UTF_8), "DES"));
        assertArrayEquals("13800000001".getBytes(StandardCharsets.UTF_8), des.doFinal(Base64.getDecoder().decode(secret)));
        assertEquals(secret, DesCipher.withKey("abcdefgh999").encrypt("13800000001"));
        assertNotEquals(secret, DesCipher.withKey("abcdefgX261").encrypt("13800000001"));
    }
}
