/*
 * Holds one string key and value with read-only getters; toString joins them, so "a" and "b" give
 * "a:b".
 */
package com.quararex.config;

public final class KeyValuePair {
	private String key = "";
	private String value = "";

	public KeyValuePair(String key, String value) {
		this.key = key;
		this.value = value;
	}
	public final String getKey() {
		return key;
	}

	public final String getValue() {
		return value;
	}

	public final String toString() {
		return key + ":" + value;
	}
}
