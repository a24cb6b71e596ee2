package com.elnerel.spm.util;

/**
 * 金额格式校验
 */
public final class AmountValidator {

    /**
     * 金额为数字，最多两位小数
     *
     * @param amount 金额
     * @return 格式正确时<code>true</code>
     */
    public static boolean isValid(String amount) {
        if (StringUtils.isBlank(amount)) {
            return false;
        }
        return amount.trim().matches("^\\d+(\\.\\d{1,2})?$");
    }
}
