/*
 * Label/value pair for an institution's maintenance state, adding an availability flag and a
 * description. toMap adds both under "available" and "orgStatusDesc", while equality still
 * compares only label and value.
 */
package com.elnerel.spm.activity.publicservice;

import java.util.Map;

/**
 * 机构维护状态.
 */
public final class OrgStatus extends LabelValue {
	private String orgStatusDesc;
	private boolean available;
	
	public final void setOrgStatusDesc(String orgStatusDesc) {
		this.orgStatusDesc = orgStatusDesc;
	}
	public final void setAvailable(boolean available) {
		this.available = available;
	}
	public final boolean isAvailable() {
		return available;
	}
	@Override
	public final Map toMap() {
		Map ret = super.toMap();
		ret.put("available", available);
		ret.put("orgStatusDesc", orgStatusDesc);
		return ret;
	}
	
}
