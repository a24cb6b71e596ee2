package com.quararex.config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * GZip压缩
 * 
 */
final public class ZipUtils {

	/** 压缩UTF-8文本，压缩后的字节按ISO-8859-1返回为字符串 */
	public static String compressGzip(String text) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(bytes);
		gzip.write(text.getBytes("UTF-8"));
		gzip.close();
		return bytes.toString("ISO-8859-1");
	}
}
