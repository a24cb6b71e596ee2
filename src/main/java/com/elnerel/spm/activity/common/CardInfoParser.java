package com.elnerel.spm.activity.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析 JSON 回复中的卡列表
 */
public final class CardInfoParser {
	public static List parseCardList(String paramString) {
		ArrayList localArrayList = new ArrayList();
		try {
			JSONObject localJSONObject = new JSONObject(paramString);
			if (localJSONObject.has("result")) {
				JSONArray localJSONArray = new JSONArray(localJSONObject.get("result")
						.toString());
				int i = localJSONArray.length();
				if (i > 0) {
					localArrayList.removeAll(localArrayList);
					int j = 0;
					while (j < i) {
						JSONObject localJSONObject2 = (JSONObject) localJSONArray.get(j);
						CardInfo localCardInfo = new CardInfo();
						localCardInfo.setCardNum(localJSONObject2.getString("cardNum"));
						localCardInfo.setCardValue(localJSONObject2.getString("cardValue"));
						localArrayList.add(localCardInfo);
						j++;
					}
				}
			}
			return localArrayList;
		} catch (Exception localException) {
			throw sneakyThrow(localException);
		}
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
