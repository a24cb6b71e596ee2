package com.elnerel.spm.activity.publicservice;

import java.io.Serializable;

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

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LastSelection)) {
            return false;
        }
        LastSelection other = (LastSelection) o;
        return new a.a.a.a.a.a_2().a(this.billTypeId,
                other.billTypeId).a(this.bureauId, other.bureauId).a(
                this.zoneId, other.zoneId).a();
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

    @Override
    public int hashCode() { 
        return new a.a.a.a.a.b(-1504330571, -1351105163).a(
                this.billTypeId).a(this.bureauId).a(this.zoneId).a();
    }

    @Override
    public String toString() {
        return new a.a.a.a.a.d(
                this, a.a.a.a.a.e.b).a("billTypeId",          
                        this.billTypeId).a("bureauId", this.bureauId).a(
                                "zoneId", this.zoneId).toString();
    }

}
