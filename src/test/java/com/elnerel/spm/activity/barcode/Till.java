package com.elnerel.spm.activity.barcode;

import com.elnerel.spm.ServerTestCase;

import java.net.URLEncoder;

import org.json.JSONObject;

/** The merchant's till (played by the test): it calls the stand-in's merchant paths. */
public final class Till {
    private Till() {
    }

    /** A merchant path called with name/value pairs; its result. */
    public static JSONObject call(String host, String path, String... pairs) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        return new JSONObject(ServerTestCase.page(host + path + query)).getJSONObject("result");
    }
}
