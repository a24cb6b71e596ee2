package com.elnerel.spm.util;

/**
 * 显示文字的格式处理
 */
public final class FormatUtils {

    /** 截短显示名称，最多保留 maxLen 个字符 */
    public static String shorten(String text, int maxLen) {
        if (text == null || text.length() <= maxLen) {
            return text;
        }
        return text.substring(0, maxLen);
    }
}
