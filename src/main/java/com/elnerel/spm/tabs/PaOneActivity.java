/*
 * Single-page version of the home menu. It lays out tab_pa_one, fills its one gvMenu grid with a
 * fixed list of menu items through a MenuGridAdapter, and starts an update check. It has no pager,
 * page index or broadcast receiver, and grid order follows the order in which items are added.
 */
package com.elnerel.spm.tabs;

import android.os.Bundle;
import android.widget.GridView;

import com.elnerel.spm.activity.publicservice.ServiceType;
import com.elnerel.spm.menu.BarcodeExplain2Item;
import com.elnerel.spm.menu.PublicServiceItem;
import com.elnerel.spm.menu.PurchaseMiniPosItem;
import com.elnerel.spm.menu.TransferHomeItem;
import com.elnerel.spm.menu.WithdrawItem;
import com.elnerel.spm.menu.YxczItem;
import com.elnerel.spm.menu.CreditRepayItem;
import com.elnerel.spm.menu.CtcItem;
import com.elnerel.spm.menu.CouponItem;
import com.elnerel.spm.menu.RechargePhoneItem;
import com.elnerel.spm.menu.RechargeWalletItem;
import com.elnerel.spm.menu.RealNameInfoItem;
import com.elnerel.spm.menu.CouponTransferItem;
import com.elnerel.spm.menu.BarcodePaymentItem;
import com.elnerel.spm.menu.BarcodeCollectionItem;
import com.elnerel.spm.menu.BarcodeExplain1Item;
import com.elnerel.spm.menu.CardQueryItem;
import com.elnerel.spm.menu.MenuGridAdapter;
import com.elnerel.spm.task.UpdateChecker;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.List;

public class PaOneActivity extends BaseTabActivity {

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The content view must be set before findViewById, or the grid lookup finds nothing.
        setContentView(R.layout.tab_pa_one);

        GridView menuGrid = (GridView) this.findViewById(R.id.gvMenu);
        // Items show in insertion order: wallet, transfer, coupon and recharge actions first, then
        // real-name info and public-service bills, then barcode, card and mini-POS entries.
        List items = new ArrayList();
        items.add(new RechargeWalletItem(this));
        items.add(new WithdrawItem(this));
        items.add(new TransferHomeItem(this));
        items.add(new CouponTransferItem(this));
        items.add(new CtcItem(this));
        items.add(new CreditRepayItem(this));
        items.add(new CouponItem(this));
        items.add(new YxczItem(this));
        items.add(new RechargePhoneItem(this));
        items.add(new RealNameInfoItem(this));
        // Heating shares ServiceType.gas with 煤气, and broadband shares ServiceType.tel with 固话.
        // Only their labels, icons and text resources differ.
        items.add(new PublicServiceItem(this, ServiceType.water, "水费", R.drawable.icon_menu_06,
            R.string.txt_menu_06));
        items.add(new PublicServiceItem(this, ServiceType.electric, "电费", R.drawable.icon_menu_07,
            R.string.txt_menu_07));
        items.add(new PublicServiceItem(this, ServiceType.gas, "煤气", R.drawable.icon_menu_08,
            R.string.txt_menu_08));
        items.add(new PublicServiceItem(this, ServiceType.gas, "暖气", R.drawable.icon_menu_28,
            R.string.txt_menu_28));
        items.add(new PublicServiceItem(this, ServiceType.tel, "固话", R.drawable.icon_menu_11,
            R.string.txt_menu_11));
        items.add(new PublicServiceItem(this, ServiceType.tel, "宽带", R.drawable.icon_menu_29,
            R.string.txt_menu_29));
        items.add(new PublicServiceItem(this, ServiceType.tv, "有线电视费", R.drawable.icon_menu_15,
            R.string.txt_menu_tv));
        items.add(new BarcodePaymentItem(this));
        items.add(new BarcodeCollectionItem(this));
        items.add(new BarcodeExplain1Item(this));
        items.add(new CardQueryItem(this));
        items.add(new BarcodeExplain2Item(this));
        items.add(new PurchaseMiniPosItem(this));
        MenuGridAdapter adapter = new MenuGridAdapter(this, items);
        menuGrid.setAdapter(adapter);

        // Runs after the grid is bound, and again on every creation of this activity.
        new UpdateChecker(this).execute("");
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }

}
