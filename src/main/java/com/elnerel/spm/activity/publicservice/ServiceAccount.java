/*
 * Serializable account for one public-service type: the service kind, an access token, the bound
 * phone and the active account id. equals, hashCode and toString all cover the same four fields
 * through commons-lang builders. Two accounts are equal exactly when every field matches, nulls
 * included.
 */
package com.elnerel.spm.activity.publicservice;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 公用事业ACCOUNT实体.
 */
public final class ServiceAccount implements Serializable {
	/** 公共事业类型 */
    private ServiceType publicService;
    /** 即时权证 */
    private String accessToken;
    /** 绑定的手机号 */
    private String bindedPhone;
    /** 当前启用的账号ID */
    private String ptId;
    
    public final ServiceType getPublicService() {
		return publicService;
	}
    
	public final void setPublicService(ServiceType publicService) {
		this.publicService = publicService;
	}
	
    public final void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
    
	public final String getAccessToken() {
		return accessToken;
	}
    
    public final void setBindedPhone(String bindedPhone) {
		this.bindedPhone = bindedPhone;
	}
	
	public final String getBindedPhone() {
		return bindedPhone;
	}
	
    public final void setPtId(String ptId) {
		this.ptId = ptId;
	}
	
	public final String getPtId() {
		return ptId;
	}
	
    /**
     * Only ServiceAccount instances can match; any other type, and null, return false before the
     * builder runs.
     */
    public boolean equals(Object obj) {
		if (!(obj instanceof ServiceAccount)) return false;
		ServiceAccount other = ((ServiceAccount)(obj));
		EqualsBuilder _eq =  new EqualsBuilder();
		_eq.append(publicService, other.publicService);
		_eq.append(accessToken, other.accessToken);
		_eq.append(bindedPhone, other.bindedPhone);
		_eq.append(ptId, other.ptId);
		return _eq.isEquals();
	}
	
    /**
     * Uses the same four fields as equals, so equal accounts get equal hash codes in hash-based
     * collections.
     */
    public int hashCode() {
		HashCodeBuilder _hash =  new HashCodeBuilder(-1689153567, 1848488421);
		_hash.append(publicService);
		_hash.append(accessToken);
		_hash.append(bindedPhone);
		_hash.append(ptId);
		return _hash.toHashCode();
	}
    
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("publicService", publicService).append("accessToken", accessToken).append("bindedPhone", bindedPhone).append("ptId", ptId).toString();
	}
}
