package com.elnerel.spm.cache;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.SpmActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CacheUtilTest extends ServerTestCase {

    private static Bundle areaParams(String parentId) {
        Bundle params = new Bundle();
        params.putString("projectalias", "electric");
        params.putString("parentid", parentId);
        params.putString("AuthenticID", "changes-every-call-" + System.nanoTime());
        return params;
    }

    @Test
    public void sdmLookupIsServedFromSqliteOnceCached() throws Exception {
        Activity activity = Robolectric.setupActivity(SpmActivity.class);
        String url = host + "/json/sdm/getareas.htm";

        JSONObject first = CacheUtil.requestWithCache(activity, url, areaParams("320000"));
        server.stop();
        JSONObject cached = CacheUtil.requestWithCache(activity, url, areaParams("320000"));

        assertEquals("南京", first.getJSONArray("result").getJSONObject(0).getString("areaname"));
        assertEquals(first.toString(), cached.toString());
        // other parameters are another cache key: the server is gone, so the app reports maintenance
        JSONObject other = CacheUtil.requestWithCache(activity, url, areaParams("0"));
        assertEquals("ERROR", other.getString("status"));
        assertEquals("-9999", other.getJSONObject("result").getString("code"));
    }
}
