package com.elnerel.spm.vo;

/**
 * Holds every field as a plain String, with flags unparsed; any value, including null, is stored
 * as given.
 */
public class LoginHistoryVO extends BaseVO {

    /**
     * Kept as text; this class does not check or convert it.
     */
    private String isHardLogin;

    private String opFlag;

    private String passwd;

    private String tokenId;

    private String username;

	public String getIsHardLogin() {
		return isHardLogin;
	}

	public String getOpFlag() {
		return opFlag;
	}

	public String getPasswd() {
		return passwd;
	}

	public String getTokenId() {
		return tokenId;
	}

	public String getUsername() {
		return username;
	}

	public void setIsHardLogin(String isHardLogin) {
		this.isHardLogin = isHardLogin;
	}

	public void setOpFlag(String opFlag) {
		this.opFlag = opFlag;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
