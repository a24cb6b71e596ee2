/*
 * Measures one time span: create, then start and stop in a chain, and getElapsed returns end minus
 * start. Start at 1000 and stop at 1500 gives 500, while before stop the result is negative.
 */
package com.quararex.config;

public final class SdkSession {
	private long startTime;
	private long endTime;

	private SdkSession() {
	}

	public static SdkSession create() {
		return new SdkSession();
	}

	public final SdkSession start() {
		this.startTime = System.currentTimeMillis();
		return this;
	}

	public final SdkSession stop() {
		this.endTime = System.currentTimeMillis();
		return this;
	}

	public final long getStartTime() {
		return this.startTime;
	}

	public final long getEndTime() {
		return this.endTime;
	}

	public final long getElapsed() {
		return this.endTime - this.startTime;
	}
}
