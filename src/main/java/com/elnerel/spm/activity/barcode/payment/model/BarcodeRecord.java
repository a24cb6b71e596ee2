/*
 * A plain value holder for one barcode record: a member number, a barcode number, an amount and a
 * creation date. All four are kept as strings and pass through the getters and setters unchecked
 * and unconverted, so any parsing or formatting happens in the code that reads them.
 */
package com.elnerel.spm.activity.barcode.payment.model;

import com.elnerel.spm.vo.BaseVO;

public class BarcodeRecord extends BaseVO {
    private static final long serialVersionUID = -3565091444529159564L;
    private String memberId;    //会员号
    private String barcodeNo;   //条形码
    private String amount;      //额度
    private String createDate;  //创建日期

    public String getAmount() {
        return amount;
    }

    public String getBarcodeNo() {
        return barcodeNo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBarcodeNo(String barcodeNo) {
        this.barcodeNo = barcodeNo;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

}
