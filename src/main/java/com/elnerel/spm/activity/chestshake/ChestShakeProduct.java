/*
 * Holds one prize record from the prize list reply. CsWareHorseActivity fills it, and it is passed
 * to the claim screens as a serializable intent extra. It only stores values and has no logic of
 * its own.
 */
package com.elnerel.spm.activity.chestshake;

import com.elnerel.spm.vo.BaseVO;

public final class ChestShakeProduct
    extends BaseVO {

    /**
     * True only when the list entry's isDraw field is exactly "1".
     */
    private boolean drawn = false;

    /**
     * Sent as itemId with both claim requests to identify the prize being claimed.
     */
    private String itemId;

    private String productId;

    private String productName;

    private String productContent;

    private String activityInfo;

    /**
     * Taken from the isProp field; the list screen picks a different unclaimed label when it
     * equals 13.
     */
    private int prop;

    /**
     * JSON object text with saved contact details; the claim screens parse it to prefill their
     * forms, and a parse failure leaves those fields empty.
     */
    private String accountInfo;

    private String createDate;

    /**
     * Kept as text; the list screen marks the prize expired if it does not parse as yyyy-MM-dd
     * HH:mm:ss.
     */
    private String drawDeadLine;

    /**
     * Label worked out by the list screen from the required-draw, drawn and expired flags.
     */
    private String statusText;

    /**
     * True when expiredFlag is 1, or when the deadline or that flag cannot be read.
     */
    private boolean expired;

    /**
     * From isRequiredDraw being exactly "1"; when false, the list always shows 已领取 for the entry.
     */
    private boolean requiredDraw;

    public final String getActivityInfo() {
        return activityInfo;
    }

    public final void setProp(int prop) {
        this.prop = prop;
    }

    public final void setActivityInfo(String activityInfo) {
        this.activityInfo = activityInfo;
    }

    public final void setDrawn(boolean drawn) {
        this.drawn = drawn;
    }

    public final String getProductName() {
        return productName;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setRequiredDraw(boolean requiredDraw) {
        this.requiredDraw = requiredDraw;
    }

    public final String getProductContent() {
        return productContent;
    }

    public final void setProductContent(String productContent) {
        this.productContent = productContent;
    }

    public final void setExpired(boolean expired) {
        this.expired = expired;
    }

    public final void setDrawDeadLine(String drawDeadLine) {
        this.drawDeadLine = drawDeadLine;
    }

    public final boolean isDrawn() {
        return drawn;
    }

    public final int getProp() {
        return prop;
    }

    public final void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public final void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public final boolean isRequiredDraw() {
        return requiredDraw;
    }

    public final String getDrawDeadLine() {
        return drawDeadLine;
    }

    public final void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public final String getCreateDate() {
        return createDate;
    }

    public final void setAccountInfo(String accountInfo) {
        this.accountInfo = accountInfo;
    }

    public final String getStatusText() {
        return statusText;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final String getItemId() {
        return itemId;
    }

    public final String getAccountInfo() {
        return accountInfo;
    }

    public final boolean isExpired() {
        return expired;
    }
}
