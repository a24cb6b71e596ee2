package com.elnerel.spm.activity.barcode.group;

import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import com.elnerel.spm.ServerTestCase;
import com.elnerel.spm.activity.barcode.collection.BarcodeCollectionActivity;
import com.elnerel.spm.activity.barcode.payment.BarcodePaymentHomeActivity;
import com.quararex.pay.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The face-to-face hub (the menu's 当面付 entry): collection first, the pay tab in place. */
public class BarcodeGroupTest extends ServerTestCase {

    /** The screen of the tab's embedded activity. */
    private static View shown(BarcodeGroupActivity hub, Class<?> tab) {
        return hub.getLocalActivityManager().getActivity(tab.getName()).getWindow().getDecorView();
    }

    @Test
    public void tabsSwitchBetweenCollectionAndPayment() throws Exception {
        logIn("sdouser", "abc123");
        BarcodeGroupActivity hub = Robolectric.buildActivity(BarcodeGroupActivity.class).setup().get();
        assertSame(shown(hub, BarcodeCollectionActivity.class), ((ViewGroup) hub.findViewById(R.id.view_container)).getChildAt(0));
        hub.findViewById(R.id.rb_pay).performClick();
        assertSame(shown(hub, BarcodePaymentHomeActivity.class), ((ViewGroup) hub.findViewById(R.id.view_container)).getChildAt(0));
        hub.findViewById(R.id.rb_collection).performClick();
        assertSame(shown(hub, BarcodeCollectionActivity.class), ((ViewGroup) hub.findViewById(R.id.view_container)).getChildAt(0));
    }
}
