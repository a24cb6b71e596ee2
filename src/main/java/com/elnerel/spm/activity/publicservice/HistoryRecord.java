/*
 * Value object for one past payment. SdmHistoryActivity and PublicServiceActivity fill it from the
 * JSON objects of the history response. HistoryAdapter reads it for display, and
 * HistoryItemClickListener reads it to preset a new payment. Only some fields have getters:
 * provinceCode, payerMobile and fieldLabel are set but cannot be read back here.
 */
package com.elnerel.spm.activity.publicservice;

import com.elnerel.spm.vo.BaseVO;

/**
 * 最近缴费记录.
 * 
 */
public final class HistoryRecord extends BaseVO {
    /**
     * Child area name, from the JSON key bAreaName; the list shows it after pAreaName as "parent -
     * child".
     */
    private String areaName;

    /**
     * Bill number from the key billBarCode; it is shown in the list and passed on as the
     * LastSelection remark.
     */
    private String barcode;

    /**
     * From billCityCode; it becomes the LastSelection zone id.
     */
    private String cityCode;

    /**
     * From billOrgCode; it becomes the LastSelection bureau id.
     */
    private String orgCode;

    private String provinceCode;
    
    private String orgName;
    
    private String pAreaName;
    
    private String payerMobile;
    
    /**
     * It becomes the LastSelection bill type id when a row is tapped.
     */
    private String priceCode;
    
    /**
     * Filled from the JSON key spelled fieldLable.
     */
    private String fieldLabel;

    /**
     * Get areaName.
     */
    public String getAreaName() {
        return areaName;
    }

    /**
     * Set areaName.
     */
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Get barcode.
     */
    public String getBarcode() {
        return barcode;
    }

    /**
     * Set barcode.
     */
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * Get cityCode.
     */
    public String getCityCode() {
        return cityCode;
    }

    /**
     * Set cityCode.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Get orgCode.
     */
    public String getOrgCode() {
        return orgCode;
    }

    /**
     * Set orgCode.
     */
    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    /**
     * Get orgName.
     */
    public String getOrgName() {
        return orgName;
    }

    /**
     * Set provinceCode.
     */
    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    /**
     * Get pAreaName.
     */
    public String getPAreaName() {
        return pAreaName;
    }

    /**
     * Set orgName.
     */
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
    
    /**
     * Get priceCode.
     */
    public String getPriceCode() {
        return priceCode;
    }

    /**
     * Set pAreaName.
     */
    public void setPAreaName(String pAreaName) {
        this.pAreaName = pAreaName;
    }

    /**
     * Set payerMobile.
     */
    public void setPayerMobile(String payerMobile) {
        this.payerMobile = payerMobile;
    }

    /**
     * Set priceCode.
     */
    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }

    /**
     * Set fieldLabel.
     */
    public void setFieldLabel(String fieldLabel) {
        this.fieldLabel = fieldLabel;
    }
}
