package com.quararex.config;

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
    public void queuedStatsAreUploadedAndDroppedOnFlush() throws Exception {
        MessageBodyRecordStore.saveRecord(context, "{\"3\":\"18\",\"19\":\"30\",\"20\":\"30|0\"}");

        ReportUploader.submitReportNow(context, new LoginStat(context, 10, "0", 0L, 0, 0L, 1));

        waitFor(() -> MessageBodyRecordStore.getAllRecords(context).isEmpty());
    }
}
