/*
 * Orders maps by their label entry in natural String order, so Apple sorts before Banana; the
 * first map's label must not be null.
 */
package com.elnerel.spm.activity.publicservice;

import java.util.Comparator;
import java.util.Map;

/**
 * 
 * 标签比较
 * 
 */
final class LabelComparator implements Comparator
{
	@SuppressWarnings("unchecked")
	@Override
	public int compare(Object o1, Object o2)
	{
		Map<String, String> map1 = (Map<String, String>) o1;
		Map<String, String> map2 = (Map<String, String>) o2;
		
		return ((Comparable) map1.get("label")).compareTo(map2
				.get("label"));
	}
}
