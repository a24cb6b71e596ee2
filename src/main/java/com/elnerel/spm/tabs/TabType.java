package com.elnerel.spm.tabs;

/**
 * 我的账户页签类型
 */
public final class TabType {
    /** 账单 */
    public static final int BILL = 0;
    /** 账户首页 */
    public static final int HOME = 1;
    /** 账户设置 */
    public static final int ACCOUNT = 2;

    public static final int TAB_RB = BILL;
    public static final int TAB_RB0 = HOME;
    public static final int TAB_RB1 = ACCOUNT;
}
