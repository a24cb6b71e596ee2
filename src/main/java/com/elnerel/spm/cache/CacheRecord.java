package com.elnerel.spm.cache;

/**
 * app的缓存数据库实体类
 */
public final class CacheRecord {
	/**
	 * Only value and insertTime have getters here, so key, tag and extra are write-only on this
	 * class.
	 */
	private String key;
	private String tag;
	private String extra;
	/**
	 * serialized json content value
	 */
	private String value;
	/**
	 * inserted time
	 */
	private String insertTime;
	
	/**
	 * 获得缓存的内容信息
	 */
	public final String getValue() {
		return value;
	}
	/**
	 * 设置key
	 * @param key key值
	 */
	public final void setKey(String key) {
		this.key = key;
	}
	/**
	 * 获得插入时间
	 */
	public final String getInsertTime() {
		return insertTime;
	}
	/**
	 * 设置tag值
	 * @param tag tag值
	 */
	public final void setTag(String tag) {
		this.tag = tag;
	}
	/**
	 * 设置extra值
	 * @param extra extra值
	 */
	public final void setExtra(String extra) {
		this.extra = extra;
	}
	/**
	 * 设置value值
	 * @param value value值
	 */
	public final void setValue(String value) {
		this.value = value;
	}
	/**
	 * 设置插入时间
	 * @param insertTime 插入时间
	 */
	public final void setInsertTime(String insertTime) {
		// insertTime must be "yyyy-MM-dd HH:mm:ss" text, because CacheUtil parses it with that
		// pattern. An empty string makes the record count as stale.
		this.insertTime = insertTime;
	}

	
}
