/*
 * Builds a list of four period choices in a fixed order (today, week, half_month, month), each a
 * map holding a "value" code and a Chinese "text" label.
 */
package com.elnerel.spm.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PeriodOptions {

	public static ArrayList getPeriodOptions() {
		// A new list is built on each call, so a caller may change it without affecting anyone
		// else.
		ArrayList list = new ArrayList();
		Map map = new HashMap();
		map.put("value", "today");
		map.put("text", "今天");
		list.add(map);
		map = new HashMap();
		map.put("value", "week");
		map.put("text", "一周");
		list.add(map);
		map = new HashMap();
		map.put("value", "half_month");
		map.put("text", "半个月");
		list.add(map);
		map = new HashMap();
		map.put("value", "month");
		map.put("text", "一个月");
		list.add(map);
		return list;
	}

}
