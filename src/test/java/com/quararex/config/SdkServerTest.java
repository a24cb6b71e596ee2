package com.quararex.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.elnerel.spm.ServerTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The SDK against the sign-in stand-in that the settings (woa.host) point it at. */
public class SdkServerTest extends ServerTestCase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void selectHost() {
        ConfigObtainer.selectHost(context);
    }

    @Test
    public void smsLoginRegistersThePhoneAndCodeLoginRefusesUnknownOnes() {
        String uuid = UuidGenerator.create(context);

        assertEquals(-10256304, SmsClient.pollLogin(context, uuid, "", "", false).code);
        assertEquals(-10801007, SmsClient.sendLoginRequest(context, "86-13800000001", "t1", false).code);

        // the gateway hands over the login SMS the phone sent
        assertEquals(0, SmsClient.send(context, "13800000001", SmsClient.buildMessage(context, uuid, false)).code);

        assertEquals(0, SmsClient.pollLogin(context, uuid, "", "", false).code);
        SendResult login = SmsClient.login(context, uuid, null, true);
        assertEquals(0, login.code);
        assertEquals(32, login.detail.length());
        assertEquals(0, SmsClient.sendLoginRequest(context, "86-13800000001", "t1", false).code);
        assertEquals(-10801002, SmsClient.verifyCode(context, "t1", "wrong", "", false).code);
    }

    @Test
    public void queuedStatsAreUploadedAndDroppedOnFlush() throws Exception {
        MessageBodyRecordStore.saveRecord(context, "{\"3\":\"18\",\"19\":\"30\",\"20\":\"30|0\"}");

        ReportUploader.submitReportNow(context, new LoginStat(context, 10, "0", 0L, 0, 0L, 1));

        waitFor(() -> MessageBodyRecordStore.getAllRecords(context).isEmpty());
    }
}
