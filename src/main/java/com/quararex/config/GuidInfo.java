package com.quararex.config;

/**
 * 本设备的GUID及其生成时间
 * 
 */
public final class GuidInfo {

	private String guid;
	private long time;

	public GuidInfo(String guid, long time) {
		this.guid = guid;
		this.time = time;
	}

	public final String getGuid() {
		return guid;
	}

	public final long getTime() {
		return time;
	}
}
