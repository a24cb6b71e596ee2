/*
 * Turns a JSON reply into a list of CardInfo objects, one per element of its result array. A reply
 * without a result key, or with an empty array, yields an empty list, and any failure is rethrown
 * unchecked through sneakyThrow.
 */
package com.elnerel.spm.activity.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析 JSON 回复中的卡列表
 */
public final class CardInfoParser {
	public static List parseCardList(String json) {
		ArrayList list = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("result")) {
				// Because the value's toString text is parsed again, result may hold either a JSON
				// array or a string that contains array text.
				JSONArray array = new JSONArray(jsonObject.get("result")
						.toString());
				int i = array.length();
				if (i > 0) {
					list.removeAll(list);
					int j = 0;
					while (j < i) {
						// Each element must be a JSON object that has both keys: a cast failure or
						// a missing key throws, and the whole parse is aborted rather than
						// skipping that element.
						JSONObject item = (JSONObject) array.get(j);
						CardInfo cardInfo = new CardInfo();
						cardInfo.setCardNum(item.getString("cardNum"));
						cardInfo.setCardValue(item.getString("cardValue"));
						list.add(cardInfo);
						j++;
					}
				}
			}
			return list;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site and the cast is erased, so the
		// original checked exception escapes unwrapped and this method never returns normally.
		throw (T) thrown;
	}
}
