package com.elnerel.spm.util;

/**
 * 输入校验
 */
public final class ValidateUtils {

    /** 金额格式：数字，小数点后最多两位 */
    public static boolean isAmount(String amount) {
        return amount != null && amount.trim().matches("\\d+(\\.\\d{1,2})?");
    }
}
