/*
 * Serializable holder for the form choices of a public service, passed between activities as an
 * intent extra: zone, bureau and bill type codes plus the last entered number. Each take method
 * returns a value and then clears it, so a value restored into the form is used only once. The get
 * methods read without clearing. Equality, hash code and string form use the three codes and leave
 * out remark.
 */
package com.elnerel.spm.activity.publicservice;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 服务表单缓存.
 * 
 */
public final class LastSelection implements Serializable {
    /** 上次选择的zone code. */
    private String zoneId;

    /** 上次选择的bureau code. */
    private String bureauId;

    /** 上次选择的billType code. */
    private String billTypeId;

    /** 上次的表单入参（编号）. */
    private String remark;

    /**
     * Take zoneId and clear buffer.
     */
    public String takeZoneId() {
        // The finally block runs after the return value has been fixed, so the caller gets the old
        // zoneId and the field is null afterwards. A second call returns null; the other take
        // methods work the same way.
        try {
            return this.zoneId;
        } finally {
            this.zoneId = null;
        }
    }

    /**
     * Set zoneId.
     */
    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Take bureauId and clear buffer.
     */
    public String takeBureauId() {
        try {
            return this.bureauId;
        } finally {
            this.bureauId = null;
        }
    }

    /**
     * Set bureauId.
     */
    public void setBureauId(String bureauId) {
        this.bureauId = bureauId;
    }

    /**
     * Take billTypeId and clear buffer.
     */
    public String takeBillTypeId() {
        try {
            return this.billTypeId;
        } finally {
            this.billTypeId = null;
        }
    }

    /**
     * Set billTypeId.
     */
    public void setBillTypeId(String billTypeId) {
        this.billTypeId = billTypeId;
    }

    /**
     * Take remark and clear buffer.
     */
    public String takeRemark() {
        try {
            return this.remark;
        } finally {
            this.remark = null;
        }
    }

    /**
     * Set remark.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Raw get zoneId.
     */
    public String getZoneId() {
        return this.zoneId;
    }

    /**
     * Two selections that differ only in remark are equal, for example the same three codes with
     * different entered numbers.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LastSelection)) {
            return false;
        }
        LastSelection other = (LastSelection) o;
        return new EqualsBuilder().append(this.billTypeId,
                other.billTypeId).append(this.bureauId, other.bureauId).append(
                this.zoneId, other.zoneId).isEquals();
    }

    /**
     * 返回bureauId.
     */
    public String getBureauId() {
        return this.bureauId;
    }

    /**
     * 返回billTypeId.
     */
    public String getBillTypeId() {
        return this.billTypeId;
    }

    /**
     * 返回remark.
     */
    public String getRemark() {
        return this.remark;
    }

    /**
     * Hashes the same three fields that equals compares, so equal objects get equal hash codes.
     * HashCodeBuilder requires both seed numbers to be odd.
     */
    @Override
    public int hashCode() { 
        return new HashCodeBuilder(-1504330571, -1351105163).append(
                this.billTypeId).append(this.bureauId).append(this.zoneId).toHashCode();
    }

    /**
     * SHORT_PREFIX_STYLE prints the short class name followed by the three codes; remark is not
     * printed.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(
                this, ToStringStyle.SHORT_PREFIX_STYLE).append("billTypeId",          
                        this.billTypeId).append("bureauId", this.bureauId).append(
                                "zoneId", this.zoneId).toString();
    }

}
