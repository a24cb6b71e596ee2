package com.elnerel.spm;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.elnerel.spm.activity.publicservice.ViewUtils;
import com.elnerel.spm.tabs.AccountActivity;
import com.elnerel.spm.tabs.ConsumerRecordActivity;
import com.elnerel.spm.tabs.NewsActivity;
import com.elnerel.spm.tabs.PaActivity;
import com.elnerel.spm.tabs.PaOneActivity;
import com.elnerel.spm.tabs.RemindActivity;
import com.quararex.pay.R;

/**
 * 主界面：底部页签，页签内容为各页签界面
 */
public class SpmActivity extends ActivityGroup implements RadioGroup.OnCheckedChangeListener {

    /** 页签按钮，与 TAB_CLASSES 一一对应；第一个为默认页签（无需登录） */
    private static final int[] TAB_IDS = { R.id.radio_button0, R.id.radio_button4, R.id.radio_button1,
            R.id.radio_button2, R.id.radio_button3 };
    private static final Class[] TAB_CLASSES = { PaActivity.class, RemindActivity.class, AccountActivity.class,
            ConsumerRecordActivity.class, NewsActivity.class };

    private RadioGroup tabGroup;
    private LinearLayout viewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spm_main);
        tabGroup = (RadioGroup) findViewById(R.id.main_radio);
        viewContainer = (LinearLayout) findViewById(R.id.view_container);
        tabGroup.setOnCheckedChangeListener(this);
        selectCurrentTab();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // 切换账号后重新创建各页签
        if (intent.getBooleanExtra("account_change", false)) {
            getLocalActivityManager().removeAllActivities();
        }
        selectCurrentTab();
    }

    /** 选中上下文中保存的页签（KEY_S_CONTEXT_CURRENT_TAB），没有时为第一个页签 */
    private void selectCurrentTab() {
        Integer tab = (Integer) ((MyApplication) getApplication()).getObject("KEY_S_CONTEXT_CURRENT_TAB");
        int id = tab != null && findViewById(tab) != null ? tab : TAB_IDS[0];
        if (tabGroup.getCheckedRadioButtonId() == id) {
            onCheckedChanged(tabGroup, id);
        } else {
            tabGroup.check(id);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ((MyApplication) getApplication()).putObject("KEY_S_CONTEXT_CURRENT_TAB", checkedId);
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                Class tab = tabClass(i);
                Window window = getLocalActivityManager().startActivity(tab.getName(), new Intent(this, tab));
                viewContainer.removeAllViews();
                viewContainer.addView(window.getDecorView(),
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.FILL_PARENT));
            }
        }
    }

    /** 页签界面；首页在小屏上为分两页的 PaActivity，大屏上为一页的 PaOneActivity */
    private static Class tabClass(int index) {
        if (TAB_CLASSES[index] == PaActivity.class && ViewUtils.getLayoutCode() != 43) {
            return PaOneActivity.class;
        }
        return TAB_CLASSES[index];
    }
}
