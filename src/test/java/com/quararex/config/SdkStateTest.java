package com.quararex.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkStateTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsFallBackAndTheConnectionIsCheckedOnceAMinute() {
        assertEquals(20000, LoginConfig.getTimeoutTryLogin(context));
        context.getSharedPreferences(SdkConfig.dataDirName, 0).edit()
                .putString("conf_timeoutTryLogin", "9000").putString("conf_intevalNextTry", " ").commit();
        assertEquals(9000, LoginConfig.getTimeoutTryLogin(context));
        assertEquals(2000, LoginConfig.getIntervalNextTry(context));
        assertEquals(4000, LoginConfig.getIntervalFirstTry(context));

        ConnectionGuard.resetCheck();
        assertTrue(ConnectionGuard.shouldCheck());
        assertFalse(ConnectionGuard.shouldCheck());   // once a minute
        ConnectionGuard.resetCheck();
        assertTrue(ConnectionGuard.shouldCheck());
    }

    @Test
    public void messageQueueKeepsOrderCountsTriesAndDeletes() {
        MessageBodyRecordStore.saveRecord(context, "{\"3\":\"18\"}");
        MessageBodyRecordStore.saveRecord(context, "not json");
        MessageBodyRecordStore.saveRecord(context, " ");

        List<?> records = MessageBodyRecordStore.getAllRecords(context);
        assertEquals(2, records.size());
        CachedMessage first = (CachedMessage) records.get(0);
        CachedMessage second = (CachedMessage) records.get(1);
        assertEquals("{\"3\":\"18\"}", first.getMessage());
        assertTrue(first.isJson());
        assertFalse(second.isJson());
        assertTrue(first.getCode() < second.getCode());

        for (int i = 0; i < 5; i++) {
            MessageBodyRecordStore.incrementTryTimes(context, first.getCode());
        }
        MessageBodyRecordStore.deleteRecord(context, second.getCode());
        records = MessageBodyRecordStore.getAllRecords(context);
        assertEquals(1, records.size());
        assertFalse(((CachedMessage) records.get(0)).canRetry());
    }
}
