/*
 * Masks a file name by keeping the first three and the last character of the base name, putting
 * **** between them, and leaving the extension unchanged.
 */
package com.elnerel.spm.activity.barcode.util;

public final class MaskUtil {
	private static String MASK="****";
	
	/**
	 * 保留名称前三位和末位，中间换成****（不超过三位时直接追加****），扩展名保留
	 */
	public static String mask(String filename) {
		String name = filename;
		String ext = "";
		// Only the last dot splits the name. "report.pdf" gives "rep****t.pdf", "ab.txt" gives
		// "ab****.txt", and ".bashrc" has an empty base, giving "****.bashrc".
		int i = name.lastIndexOf('.');
		if (i != -1) {
			ext = filename.substring(i);
			name = filename.substring(0, i);
		}
		if (name.length() <= 3) {
			name = name + MASK;
		} else {
			name = name.substring(0, 3) + MASK + name.substring(name.length()-1);
		}
		return name + ext;
	}
}
