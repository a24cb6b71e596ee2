/*
 * Holds an account together with two ptid values and two sndaId values, told apart only by their O
 * and P suffixes, all as plain strings. No accessor validates or links them, so each value may be
 * set on its own and any field may be null.
 */
package com.elnerel.spm.model;

import com.elnerel.spm.vo.PlaceholderVO;

public final class PtidInfo extends PlaceholderVO{

	private String account;
	private String ptidO;
	private String ptidP;
	private String sndaIdO;
	private String sndaIdP;
	
	public final String getAccount() {
		return account;
	}
	public final String getPtidO() {
		return ptidO;
	}
	public final String getPtidP() {
		return ptidP;
	}
	public final String getSndaIdO() {
		return sndaIdO;
	}
	public final String getSndaIdP() {
		return sndaIdP;
	}
	public final void setAccount(String account) {
		this.account = account;
	}
	public final void setPtidO(String ptidO) {
		this.ptidO = ptidO;
	}
	public final void setPtidP(String ptidP) {
		this.ptidP = ptidP;
	}
	public final void setSndaIdO(String sndaIdO) {
		this.sndaIdO = sndaIdO;
	}
	public final void setSndaIdP(String sndaIdP) {
		this.sndaIdP = sndaIdP;
	}
	
}
