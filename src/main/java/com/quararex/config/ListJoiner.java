/*
 * Joins the toString of each non-blank element with the delimiter, and returns "" for a null list;
 * [a, " ", b] with "," gives "a,b".
 */
package com.quararex.config;

import java.util.List;

public final class ListJoiner {
	@SuppressWarnings("rawtypes")
	public static String join(List iterable, String delimiter) {
		StringBuffer buffer = new StringBuffer("");
		if (iterable == null) {
			return buffer.toString();
		}
		int counter = 0;
		for(Object o: iterable)
		{
			if(o.toString() != null && !"".equals(o.toString().trim())){
				// Counting only the kept elements puts the delimiter between them, never before
				// the first one.
				if (counter > 0) {
					buffer.append(delimiter);
				}
				buffer.append(o.toString());				
				counter++;
			}
		}
		return buffer.toString();
	}
}
