package com.elnerel.spm;

/**
 * 服务端接口路径（相对于服务器地址）
 */
public final class ApiPaths {

    public static final String loginPage = "/common/login/login.htm";
    public static final String loginCardPage = "/common/login/loginCard.htm";
    public static final String loginCommonPage = "/common/login/loginCommon.htm";
    public static final String hardwareLoginPage = "/common/login/hardwareLogin.htm";
    public static final String validatePage = "/common/login/validate.htm";
    public static final String getMultiAccount = "/common/login/getMultiAccount.htm";
    public static final String changeAccount = "/common/login/changeAccount.htm";

    public static final String accountInfo = "/json/account/accountInfo.htm";
    public static final String accountList = "/json/account/accountList.htm";
    public static final String accountDetailInfo = "/json/account/accountDetailInfo.htm";
    public static final String accountDetailList = "/json/account/accountDetailList.htm";
    public static final String accountTransInfo = "/json/account/accountTransInfo.htm";
    public static final String accountTransList = "/json/account/accountTransList.htm";
    public static final String checkWalletActived = "/json/account/checkWalletActived.htm";
    public static final String findPayPwd = "/json/account/findPayPwd.htm";
    public static final String findPayPwdVeriCode = "/json/account/findPayPwdVeriCode.htm";
    public static final String resetPayPassword = "/json/account/resetPayPassword.htm";

    public static final String getBoundSdpCards = "/json/sdpcard/getBoundSdpCards.htm";
    public static final String getBoundSdpCardsBalance = "/json/sdpcard/getBoundSdpCardsBalance.htm";
    public static final String checkAndBindSdpCard = "/json/sdpcard/checkAndBindSdpCard.htm";
    public static final String unbindSdpCard = "/json/sdpcard/unbindSdpCard.htm";

    public static final String depositWalletByBank = "/json/deposit/depositWalletByBank.htm";
    public static final String depositWalletByCard = "/json/deposit/depositWalletByCard.htm";
    public static final String depositSftCardSure = "/json/deposit/depositSftCardSure.htm";
    public static final String sftCardInfo = "/json/deposit/sftCardInfo.htm";
    public static final String masRb2cOrder = "/json/mas/rb2cOrder.htm";

    public static final String transAccount = "/json/trans/transAccount.htm";
    public static final String newTransAccount = "/json/trans/newTransAccount.htm";

    public static final String genBarcode = "/json/barcode/genBarcode.htm";
    public static final String checkBarcodeOrder = "/json/barcode/checkBarcodeOrder.htm";
    public static final String userCollect = "/json/barcode/userCollect.htm";

    public static final String sysNewsQuery = "/json/news/sysNewsQuery.htm";
    public static final String sysNewsDetail = "/json/news/sysNewsDetail.htm";

    public static final String sdmBase = "/json/sdm";
}
