package com.elnerel.spm.activity.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.activity.common.ScanActivity;
import com.google.zxing.BarcodeFormat;
import com.quararex.pay.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The scanner that hands a card number back to the card forms that open it. */
public class ScannerResultTest extends ServerTestCase {

    @Test
    public void cardNumberGoesBackWithTheTipsShown() throws Exception {
        // started as the card forms start it: a tip and startActivityForResult(…, 3); they read code 4, extra "result"
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class,
                new Intent().putExtra("tips", "请扫描卡背面的条码")).setup().get();
        assertEquals("请扫描卡背面的条码", ((TextView) scanner.findViewById(R.id.barcode_scanner_status_view)).getText().toString());
        CameraFrames.show(scanner, R.id.barcode_scanner_preview_view, CameraFrames.frame("8888001234567890", BarcodeFormat.CODE_128));
        waitFor(scanner::isFinishing);
        assertEquals(4, shadowOf(scanner).getResultCode());
        assertEquals("8888001234567890", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }
}
