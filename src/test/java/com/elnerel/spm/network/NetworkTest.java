package com.elnerel.spm.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.util.CertUtil;
import com.elnerel.spm.util.RsaUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NetworkTest extends ServerTestCase {

    private final List<Message> messages = new ArrayList<Message>();

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Message copy = new Message();
            copy.copyFrom(msg);
            messages.add(copy);
        }
    };

    private Message send(String url, int flag) throws Exception {
        Bundle params = new Bundle();
        params.putString("page", "mobile");
        new HandlerRequest().execute(url, flag, params, new Bundle(), handler);
        waitFor(() -> !messages.isEmpty());
        return messages.get(0);
    }

    @Test
    public void handlerRequestDeliversTheServersCertificate() throws Exception {
        Message msg = send(host + "/nlauth/encrypt/getkey.htm", 7);

        assertEquals(0, msg.what);
        assertEquals(7, msg.getData().getInt("NETWORK_FLAG"));
        JSONObject reply = new JSONObject(msg.getData().getString("NETWORK_RESULT"));
        assertEquals("OK", reply.getString("status"));
        assertNotNull(RsaUtils.getCertificate(reply.getJSONObject("result").getString("cert")).getPublicKey());
    }

    @Test
    public void refusedConnectionGoesToNetworkError() throws Exception {
        server.stop();

        assertEquals(1, send(host + "/nlauth/encrypt/getkey.htm", 0).what);
    }

    @Test
    public void certificateIsFetchedOnceAndKept() throws Exception {
        String cert = CertUtil.getCert(RuntimeEnvironment.getApplication());
        server.stop();

        assertNotNull(RsaUtils.getCertificate(cert));
        assertEquals(cert, CertUtil.getCert(RuntimeEnvironment.getApplication()));
    }
}
