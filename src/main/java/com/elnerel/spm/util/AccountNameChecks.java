package com.elnerel.spm.util;

/**
 * 收款人户名校验
 */
public final class AccountNameChecks {

    /**
     * 户名为空或不是有效的姓名（汉字可带间隔号，或英文字母和空格）
     *
     * @param name 户名
     * @return 为空或无效时<code>true</code>
     */
    public static boolean isEmpty(String name) {
        if (StringUtils.isBlank(name)) {
            return true;
        }
        String trimmed = name.trim();
        return !trimmed.matches("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$")
                && !trimmed.matches("^[a-zA-Z]+( [a-zA-Z]+)*$");
    }

    /**
     * 银行卡号为12到19位数字
     *
     * @param cardNumber 卡号
     * @return 有效时<code>true</code>
     */
    public static boolean isValidCardNumber(String cardNumber) {
        return cardNumber != null && cardNumber.trim().matches("^\\d{12,19}$");
    }
}
