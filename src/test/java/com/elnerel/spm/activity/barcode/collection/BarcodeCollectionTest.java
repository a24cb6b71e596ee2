package com.elnerel.spm.activity.barcode.collection;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.elnerel.spm.ServerTestCase;
import com.quararex.pay.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The collection screen's checks before it asks, and a barcode the stand-in doesn't know. */
public class BarcodeCollectionTest extends ServerTestCase {

    /** The collection screen (the menu's entry) filled in and its OK tapped. */
    private static BarcodeCollectionActivity fill(String name, String amount, String code) {
        BarcodeCollectionActivity collect = Robolectric.buildActivity(BarcodeCollectionActivity.class).setup().get();
        type(collect, R.id.userCollectionOrderName, name);
        type(collect, R.id.barcodeCollectionAmount, amount);
        type(collect, R.id.scanBarcodeValue, code);
        collect.submitCollection(null);
        return collect;
    }

    @Test
    public void inputIsCheckedAndAnUnknownBarcodeIsRefused() throws Exception {
        logIn("carduser", "card123");
        fill("一二三四五六七八九十一", "1", "281234");
        assertEquals("收款名称不能超过10个字", dialogText());
        fill("午饭", "", "281234");
        assertEquals("请输入收款金额", dialogText());
        for (String amount : new String[] { "0.01", "200.01", "0.125", "." }) {
            fill("午饭", amount, "281234");
            assertEquals("金额须在0.02元至200.00元之间，最多两位小数", dialogText());
        }
        fill("午饭", "200", "");
        assertEquals("请扫描或输入付款方条码", dialogText());

        BarcodeCollectionActivity collect = fill("午饭", "200", "281234");
        waitFor(() -> "付款条码无效或已失效".equals(dialogText()));
        assertEquals(View.VISIBLE, collect.findViewById(R.id.barcodeScanOKBtn).getVisibility());
        assertEquals(View.GONE, collect.findViewById(R.id.barcodeScanCloseBtn).getVisibility());
    }
}
