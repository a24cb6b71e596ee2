/*
 * Plain mutable holder for one cached record, with record id, url, key, value and insert time all
 * kept as strings and set without checks. The fields line up with cache_table's columns, though
 * CacheDatabase fills CacheRecord instead.
 */
package com.elnerel.spm.model2;

/**
 * 缓存的数据模型
 **/
public final class RecordItem {

	private String recordId;//记录ID-主要
	private String url;//任务Url
	private String value;//任务返回缓存的数据值
	private String key;
	private String insertTime;

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}
}
