/*
 * Shows a two-page home menu. Two copies of the tab_pa layout are paged by a ViewPager, a row of
 * dot indicators marks the current page, and setupMenu fills each page's GridView with menu items.
 * The start page is read from the application object under KEY_I_PA_INDEX, with 0 as the fallback.
 * GuidePagerAdapter and PageChangeListener share the package-private pageViews and indicators
 * fields and call setupMenu as pages are created or selected. onCreate also starts an
 * UpdateChecker and registers PaReceiver for the login action, which onDestroy unregisters.
 */
package com.elnerel.spm.tabs;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.login.LoginActivity;
import com.elnerel.spm.activity.publicservice.ServiceType;
import com.elnerel.spm.activity.publicservice.ViewUtils;
import com.elnerel.spm.menu.CouponItem;
import com.elnerel.spm.menu.CouponTransferItem;
import com.elnerel.spm.menu.CreditRepayItem;
import com.elnerel.spm.menu.BarcodeExplain1Item;
import com.elnerel.spm.menu.BarcodeGroupItem;
import com.elnerel.spm.menu.CardQueryItem;
import com.elnerel.spm.menu.MenuGridAdapter;
import com.elnerel.spm.menu.PublicServiceItem;
import com.elnerel.spm.menu.TransferHomeItem;
import com.elnerel.spm.menu.WithdrawItem;
import com.elnerel.spm.menu.YxczItem;
import com.elnerel.spm.menu.ZcjbItem;
import com.elnerel.spm.menu.RechargePhoneItem;
import com.elnerel.spm.menu.RechargeWalletItem;
import com.elnerel.spm.task.UpdateChecker;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.List;

public class PaActivity extends BaseSpmActivity {

    /**
     * Starting page index. It is an Integer because the stored value may be absent, and onCreate
     * clamps it into the pageViews range.
     */
    private Integer currentPage;
    /**
     * Grid of the page that setupMenu last filled; every call replaces it.
     */
    private GridView menuGrid;
    private MenuGridAdapter menuAdapter;
    private ViewGroup pageRoot;
    private ViewPager pager;
    private ViewGroup indicatorGroup;
    // 滑动图片索引小点数组
    ImageView[] indicators;
    // 滑动图片索引点view
    private ImageView indicator;
    /**
     * Built with the activity, so onCreate and onDestroy register and unregister the same
     * instance.
     */
    private BroadcastReceiver receiver = new PaReceiver(this);
    // 页数据
    ArrayList pageViews;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = getLayoutInflater();
		pageViews = new ArrayList();
		// Both pages inflate the same layout and differ only in the items setupMenu puts into
		// their gvMenu grids.
		pageViews.add(inflater.inflate(R.layout.tab_pa, null));
		pageViews.add(inflater.inflate(R.layout.tab_pa, null));
		
		currentPage = (Integer)getMyApplication().getObject("KEY_I_PA_INDEX");
		// A missing value, or one past the last page, resets to 0. For example, 2 with two pages
		// (last index 1) becomes 0.
		if ((currentPage == null) || (currentPage > pageViews.size() - 1)) {
			currentPage = 0;
		}
		// Sized from pageViews, so the dot count matches the page count that the indexes below
		// rely on.
		indicators = new ImageView[pageViews.size()];//导航点
		
		pageRoot = (ViewGroup) inflater.inflate(R.layout.tab_pa_main, null);
		indicatorGroup = (ViewGroup) pageRoot.findViewById(R.id.viewGroup);
		pager = (ViewPager) pageRoot.findViewById(R.id.guidePages);
		
		for (int i = 0; i < pageViews.size(); i++) {
			// The indicator field only holds the dot while this loop builds it; the array keeps
			// every dot.
			indicator = new ImageView(PaActivity.this);
			// Sizes are raw pixels: 30 by 20, with 20 pixels of left and right padding.
			indicator.setLayoutParams(new ViewGroup.LayoutParams(30, 20));
			indicator.setPadding(20, 0, 20, 0);
			indicators[i] = indicator;
							
			// Only the starting page's dot gets the focused drawable. For example, currentPage 1
			// gives dots [plain, focused].
			if (currentPage == i) {
				indicators[currentPage].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				indicators[i].setBackgroundResource(R.drawable.page_indicator);
			}
			indicatorGroup.addView(indicators[i]);
		}
		// The page views are not added to pageRoot here; the pager attaches them through
		// GuidePagerAdapter.
		setContentView(pageRoot);

        // Fills the starting page's grid now. The adapter and the page listener call setupMenu
        // again as pages are created or selected.
        setupMenu(currentPage);
		pager.setAdapter(new GuidePagerAdapter(this));
		pager.setOnPageChangeListener(new PageChangeListener(this));
        // Each creation of this activity starts a new update check.
        new UpdateChecker(this).execute("");

        //注册登录成功事件
        IntentFilter filter = new IntentFilter();
        filter.addAction(LoginActivity.ACTION_LOGINED);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate; without it the receiver
        // would leak with the activity.
        unregisterReceiver(receiver);
    	super.onDestroy();
    }

    @Override
	public void onResume() {
		super.onResume();
	}

    /**
     * Rebuilds the menu of the page at pageIndex. It finds that page's gvMenu grid, builds a new
     * item list and sets a new MenuGridAdapter on the grid, replacing any earlier one. Page 0 gets
     * the wallet, transfer, coupon, repayment, recharge and public-service items, and any other
     * index gets the barcode and card-query items. pageIndex must be a valid index into pageViews.
     */
    final void setupMenu(int pageIndex) {

		menuGrid = (GridView) ((View)pageViews.get(pageIndex)).findViewById(R.id.gvMenu);		

		List items = new ArrayList();
		// The layout-code-43 branch and the other branch list the same items in the same order.
		if (ViewUtils.getLayoutCode() == 43) {
			if (pageIndex==0) {
	            items.add(new RechargeWalletItem(this));
	            items.add(new WithdrawItem(this));
	            items.add(new TransferHomeItem(this));
	            items.add(new CouponTransferItem(this));
	            items.add(new CouponItem(this));
	            items.add(new CreditRepayItem(this));
	            items.add(new ZcjbItem(this));
	            items.add(new YxczItem(this));
	            items.add(new RechargePhoneItem(this));
	            // PublicServiceItem pairs a ServiceType with a label, icon and text resource. Some
	            // labels share a type, such as gas for 煤气 and 暖气 and tel for 固话 and 宽带, so only
	            // the label and resources tell them apart.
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
			} else {
	            items.add(new BarcodeGroupItem(this));
	            items.add(new BarcodeExplain1Item(this));
	            items.add(new CardQueryItem(this));	
			}
		} else {
			if (pageIndex==0) {
	            items.add(new RechargeWalletItem(this));
	            items.add(new WithdrawItem(this));
	            items.add(new TransferHomeItem(this));
	            items.add(new CouponTransferItem(this));
	            items.add(new CouponItem(this));
	            items.add(new CreditRepayItem(this));
	            items.add(new ZcjbItem(this));
	            items.add(new YxczItem(this));
	            items.add(new RechargePhoneItem(this));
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
			} else {
	            items.add(new BarcodeGroupItem(this));
	            items.add(new BarcodeExplain1Item(this));
	            items.add(new CardQueryItem(this));	
			}
		}
		
        // Each call makes new item objects and a new adapter, so selecting a page again rebuilds
        // its menu from scratch.
        menuAdapter = new MenuGridAdapter(this, items);
        menuGrid.setAdapter(menuAdapter);
		
	}
}
