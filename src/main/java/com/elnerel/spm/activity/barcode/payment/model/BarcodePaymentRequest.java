package com.elnerel.spm.activity.barcode.payment.model;

import com.elnerel.spm.vo.BaseVO;

/**
 * Fields of one barcode payment request. Amount and trans time are kept as strings; orderType is a
 * primitive, so an unset request reports 0 rather than null.
 */
public class BarcodePaymentRequest extends BaseVO {
    private static final long serialVersionUID = -8048285118419704790L;
    private String amount;
    private String orderTitle;
    private int orderType;
    private String outOrderNo;
    private String productName;
    private String payeeMemberID;
    private String payeeMemberName;
    private String tokenId;
    private String sessionId;
    private String transTime;
    
    private String barcodeNo; //条形码
    
    public String getAmount() {
        return amount;
    }

    /**
     * 获取条形码
     * 
     * @return the barcodeNo
     */
    public String getBarcodeNo() {
        return barcodeNo;
    }
    
    /**
     * 获取订单标题
     * 
     * @return the orderTitle
     */
    public String getOrderTitle() {
        return orderTitle;
    }

    /**
     * 获取订单类型
     * 
     * @return the orderType
     */
    public int getOrderType() {
        return orderType;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }
    
    /**
     * 获取收款方会员号
     * 
     * @return the payeeMemberID
     */
    public String getPayeeMemberID() {
        return payeeMemberID;
    }
    /**
     * 获取收款方会员姓名
     * @return the payeeMemberName
     */
    public String getPayeeMemberName() {
        return payeeMemberName;
    }

    public String getProductName() {
        return productName;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * 获取订单校验码
     * 
     * @return the tokenId
     */
    public String getTokenId() {
        return tokenId;
    }
    
    public String getTransTime() {
        return transTime;
    }

    /**
     * True only when barcodeNo, payeeMemberID, payeeMemberName and amount are all null. Other
     * fields are not checked, and an empty string counts as set, so "" in any of the four makes
     * this false.
     */
    public boolean isNull(){
        return barcodeNo == null
                && payeeMemberID == null && payeeMemberName == null
                && amount == null;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * 设置条形码
     * 
     * @param barcodeNo the barcodeNo to set
     */
    public void setBarcodeNo(String barcodeNo) {
        this.barcodeNo = barcodeNo;
    }
    
    /**
     * 设置订单标题
     * 
     * @param orderTitle the orderTitle to set
     */
    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    /**
     * 设置订单类型
     * 
     * @param orderType the orderType to set
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }
    
    /**
     * 设置收款方会员号
     * 
     * @param payeeMemberID the payeeMemberID to set
     */
    public void setPayeeMemberID(String payeeMemberID) {
        this.payeeMemberID = payeeMemberID;
    }

    /**
     * 设置收款方会员姓名
     * @param payeeMemberName the payeeMemberName to set
     */
    public void setPayeeMemberName(String payeeMemberName) {
        this.payeeMemberName = payeeMemberName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 设置订单校验码
     * 
     * @param tokenId the tokenId to set
     */
    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

}
