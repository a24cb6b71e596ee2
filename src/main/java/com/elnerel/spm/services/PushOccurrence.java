/*
 * Holds a date string and a flag; BillService uses it to record whether the bill query completed
 * on that date.
 */
package com.elnerel.spm.services;

final class PushOccurrence {
	private String date;
	private boolean occur;

	public PushOccurrence(String date, boolean occur) {
		this.date = date;
		this.occur = occur;
	}

	public final String getDate() {
		return date;
	}

	public final boolean getOccur() {
		return occur;
	}

	@Override
	public final String toString() {
		return "PushOccurObj [date=" + date + ", occur=" + occur + "]";
	}
}
