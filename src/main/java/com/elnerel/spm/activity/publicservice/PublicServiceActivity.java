/*
 * Builds the payment form for one public service. onCreate gathers the token, bound phone, account
 * and service type into a ServiceAccount, restores the last form choices, wires the zone, bureau
 * and bill type spinners and starts a task that fills the zone spinner. The bill's parameter rows
 * live in a ListView whose values move along three paths. onStop saves each visible row's text
 * into its item map, onActivityResult writes a scanned barcode into scanable rows, and
 * fillDynParamInputs copies the saved text or barcode back. loadHistory requests past bills, and
 * updateUi case 2 turns the reply into suggestions.
 */
package com.elnerel.spm.activity.publicservice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.TitleBarHelper;
import com.elnerel.spm.activity.barcode.PublicServiceBarcodeActivity;
import com.elnerel.spm.activity.publicservice.task.AdapterTask;
import com.elnerel.spm.activity.publicservice.task.BarcodeAdapterTask;
import com.elnerel.spm.activity.publicservice.task.LabelAdapterTask;
import com.elnerel.spm.activity.publicservice.task.ServiceTask;
import com.elnerel.spm.adapter.LoginHistoryAdapter;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.util.ConfigManager;
import com.elnerel.spm.vo.KeyValueVO;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公共服务通用Activity. 根据服务种类的不同动态加载页面元素.
 * 
 */
public class PublicServiceActivity extends BaseSpmActivity {

    /** LastSelection. */
    public static final String LAST_SELECTED_BUNDLE_KEY = "lastSelected";

    /** Pay param. */
    public static final String PAY_PARAM_BUNDLE_KEY = "payParam";

    /**
     * Manager that createTask hands to every task as its order info; the same getInstance call
     * supplies the stored last selection in onCreate.
     */
    private PublicServiceManager serviceHelper;

    private Button nextButton;

    /**
     * Barcode returned by the scanner. onActivityResult sets it, and fillDynParamInputs reads and
     * then clears it, so it is applied to the rows only once.
     */
    private volatile String scannedBarcode;

    private Properties config;

    /**
     * Never null once onCreate has run, because a null extra is replaced by an empty
     * LastSelection. Its take methods clear each value as it is used.
     */
    LastSelection lastSelected;

    private View.OnClickListener nextClickListener;

    private View submitPanel;

    private View errorPanel;

    private String title;
    
    private Button historyButton;
    
    /**
     * Request data that createTask gives to every task; onCreate throws IllegalArgumentException
     * if it cannot be read back from the intent.
     */
    ServiceAccount payParam;

    Spinner zoneSpinner;

    Spinner bureauSpinner;

    Spinner billTypeSpinner;

    /**
     * Assigned only when a bound phone number exists; otherwise this field and scheduleSpinner
     * stay null and the schedule panel is hidden.
     */
    CheckBox scheduleCheckBox;

    Spinner scheduleSpinner;

    ListView dynParamsList;

    AutoCompleteTextView resultList;

    Button moreButton;

    TextView resultText;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sdm_pay);

        backtoActivity = SpmActivity.class;

        this.nextClickListener = new SubmitClickListener(this);        

        // The ServiceAccount is built here, stored in the intent under PAY_PARAM_BUNDLE_KEY and
        // read back into payParam below, so later reads of that extra see the same data.
        ServiceAccount tmpPayParam = new ServiceAccount();
        tmpPayParam.setAccessToken(this.getMyApplication().getTokenId());
        tmpPayParam.setBindedPhone(this.getMyApplication().getBindedPhoneNumber());
        tmpPayParam.setPublicService((ServiceType)
                this.getIntent().getSerializableExtra("publicService"));
        this.title = this.getIntent().getStringExtra("title");
        tmpPayParam.setPtId(this.getMyApplication().getCurrentAccount());

        final PublicServiceManager pubServMgr =
                PublicServiceManager.getInstance(this);
        // publicService, payParam, lastSelected
        this.getIntent().putExtra(PAY_PARAM_BUNDLE_KEY, tmpPayParam);

        // A LastSelection passed in the intent, as HistoryItemClickListener does, takes precedence
        // over the one the manager keeps for this account and service.
        this.lastSelected = (LastSelection) this.getIntent()
                .getSerializableExtra(LAST_SELECTED_BUNDLE_KEY);
        if (this.lastSelected == null) {
            this.lastSelected = pubServMgr.getLastSelected(
                    tmpPayParam.getPtId(), tmpPayParam.getPublicService());
        }
        // Written back so the extra holds whichever selection was chosen, even when it came from
        // the manager.
        this.getIntent().putExtra(LAST_SELECTED_BUNDLE_KEY, this.lastSelected);

        this.payParam = (ServiceAccount) this.getIntent()
                .getSerializableExtra(PAY_PARAM_BUNDLE_KEY);
        if (this.payParam == null) {
            throw new IllegalArgumentException("PayParam is null.");
        }
        Log.i("PublicServiceActivity", this.payParam.toString());

        // Read again from the extra. When neither the intent nor the manager had a selection, the
        // null becomes an empty LastSelection, so later take calls return null instead of failing.
        this.lastSelected = (LastSelection) this.getIntent()
                .getSerializableExtra(LAST_SELECTED_BUNDLE_KEY);
        if (this.lastSelected == null) {
            this.lastSelected = new LastSelection();
        }
        Log.i("PublicServiceActivity", this.lastSelected.toString());

        this.config = ConfigManager.getInstance(this.getApplicationContext()).getProperties();

        TitleBarHelper.setupTitleBar(this, this.title,
                (ViewGroup) this.findViewById(R.id.comHead),
                SpmActivity.class);

        this.serviceHelper = PublicServiceManager.getInstance(this);

        this.zoneSpinner = (Spinner) this.findViewById(R.id.zoneSpinner);
        this.bureauSpinner = (Spinner) this.findViewById(R.id.bureauSpinner);
        this.billTypeSpinner = (Spinner) this.findViewById(R.id.billType);
        this.dynParamsList = (ListView) this.findViewById(R.id.dynParams);
        this.errorPanel = this.findViewById(R.id.errorPanel);
        this.submitPanel = this.findViewById(R.id.submitPanel);

        View schedulePanel = this.findViewById(R.id.schedulePanel);
        // The schedule panel needs a non-empty bound phone number; a null or empty string hides
        // it.
        if (null == this.payParam.getBindedPhone()
                || this.payParam.getBindedPhone().length() <= 0) {
            schedulePanel.setVisibility(View.GONE);
        } else {
            schedulePanel.setVisibility(View.VISIBLE);
            this.scheduleCheckBox = (CheckBox)
                    this.findViewById(R.id.checkBox);
            this.scheduleSpinner = (Spinner)
                    this.findViewById(R.id.scheduleSpinner);
            this.populateDaySpinner();
        }

        this.nextButton = (Button) this.findViewById(R.id.next);
        this.nextButton.setOnClickListener(this.nextClickListener);
        
        // Selection listeners are attached before the zone task runs. takeZoneId, passed to that
        // task just below, hands over the saved zone and clears it, so that zone is offered only
        // once.
        this.zoneSpinner.setOnItemSelectedListener(
                new ZoneSelectListener(this));
        this.bureauSpinner.setOnItemSelectedListener(
                new BureauSelectListener(this));
        this.billTypeSpinner.setOnItemSelectedListener(
                new CompanySelectListener(this));
        ((LabelAdapterTask) this.createTaskWithView(LabelAdapterTask.class,
                this.zoneSpinner)).execute(this.lastSelected.takeZoneId());
        
        this.historyButton = (Button)this.findViewById(R.id.app_sdm_history);
        this.historyButton.setOnClickListener(new RefreshClickListener(this));
        
    }

    /**
     * Offers days 1 to 28 of the month and preselects today's day. Each entry is a map whose
     * "value" holds the number and whose "prompt" holds the formatted schedule_prompt text. On the
     * 15th, the value "15" is looked up; from the 29th to the 31st, no entry has today's value.
     */
    private void populateDaySpinner() {
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        for (int i = 1; i <= 28; ++i) {
            Map<String, String> item = new TreeMap<String, String>();
            item.put("value", String.valueOf(i));
            item.put("prompt", String.format(
                    this.getString(R.string.schedule_prompt), i));
            data.add(item);
        }
        SpinnerAdapter sa = ViewUtils.createSpinnerAdapter(this,
                data, "prompt");
        this.scheduleSpinner.setAdapter(sa);

        Calendar now = Calendar.getInstance();
        String currentDay = String.valueOf(now.get(Calendar.DAY_OF_MONTH));
        int day = DialogUtils.indexOfValue(data, currentDay);
        this.scheduleSpinner.setSelection(day);
    }
    
    /**
     * Requests up to 10 past bills for the selected bill type, and the reply comes back to
     * updateUi with what set to 2. No request is sent when the selected item has no "value" key.
     */
    protected final void loadHistory() {
        @SuppressWarnings("unchecked")
        final Map<String, String> data = (Map<String, String>)
                this.billTypeSpinner.getSelectedItem();
        if (!data.containsKey("value")) {
            return;
        }
    
        HandlerRequest request_ = new HandlerRequest();
        Bundle bundle = this.getParamsBundle();
        bundle.putString("type", this.payParam.getPublicService().name());
        bundle.putString("priceCode", data.get("value"));
        bundle.putString("pageSize", "10");
        request_.execute(
                super.host + "/json/sdm/gethistory.htm", 2,
                bundle, super.getHeader(), super.getDefaultHandler());
    }

    /**
     * Fill inputs for dynamic parameters.
     */
    protected final void fillDynParamInputs() {
        // Only rows currently on screen exist as child views, so getChildAt gets the position
        // minus the first visible position. Rows scrolled off return null and are skipped, which
        // leaves their text unset.
        if (!(this.dynParamsList.getAdapter() == null)) {
            ListAdapter dynAdapter = this.dynParamsList.getAdapter();
            for (int i = 0; i < dynAdapter.getCount(); ++i) {
                View row = this.dynParamsList.getChildAt(
                        i - this.dynParamsList.getFirstVisiblePosition());
                if (row == null) {
                    continue;
                }
                EditText et = (EditText) row.findViewById(R.id.dynValue);
                @SuppressWarnings("unchecked")
                Map<String, Object> data =
                        (Map<String, Object>) dynAdapter.getItem(i);
                // A scanable row takes a non-empty scanned barcode. Every other row, or any row
                // when there is no barcode, gets the text that onStop saved under "input".
                if ((Boolean) data.get("scanable") && scannedBarcode != null
                        && scannedBarcode.length() > 0) {
                    et.setText(scannedBarcode);
                } else {
                    et.setText((CharSequence) data.get("input"));
                }
                // Every row but the last offers Next on the keyboard to move to the following
                // field; the last row offers Done.
                if (i < dynAdapter.getCount() - 1) {
                    et.setImeOptions(
                            EditorInfo.IME_ACTION_NEXT);
                } else {
                    et.setImeOptions(
                            EditorInfo.IME_ACTION_DONE);
                }
            }
            // Cleared once the rows are filled, so a later call falls back to the saved input.
            scannedBarcode = null;
        }
    }

    /**
     * Create dynamic parameters list task.
     * 
     * @return instance
     */
    public BarcodeAdapterTask createDynParamsListTask() {
        // Builds a BarcodeAdapterTask tied to the parameter list through createTaskWithView. It
        // receives the shared view binder, with submitPanel as its content view and errorPanel as
        // its progress view, and is returned unstarted.
        BarcodeAdapterTask task = (BarcodeAdapterTask) this.createTaskWithView(
                BarcodeAdapterTask.class, this.dynParamsList);
        task.setViewBinder(this.viewBinder);
        task.setContentView(this.submitPanel);
        task.setProgressView(this.errorPanel);
        return task;
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // On key down, the back key calls gotoMain. The event still goes on to super, so the
        // default back handling runs as well.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                this.gotoMain();
            }
        }
        return super.dispatchKeyEvent(event);
    }
    
    /**
     * Build view binder for dynamic parameters.
     */
    private final SimpleAdapter.ViewBinder viewBinder = new DynamicFieldViewBinder(this);

    int pendingIndex = 0;

    /**
     * Creates the task through createTask, so it already has the activity, payParam and
     * serviceHelper, then ties it to the AdapterView it will fill.
     */
    final AdapterTask createTaskWithView(final Class clazz,
            final AdapterView view) {
        AdapterTask task = (AdapterTask) this.createTask(clazz);
        task.setAdapterView(view);
        return task;
    }

    /**
     * clazz must name a ServiceTask subclass with an accessible no-argument constructor. A failed
     * newInstance, a wrong class or an exception from a setter is rethrown as an unchecked
     * RuntimeException.
     */
    final ServiceTask createTask(final Class clazz) {
        ServiceTask task = null;
        try {
            task = (ServiceTask) clazz.newInstance();
            task.setActivity(this);
            task.setFormInfo(this.payParam);
            task.setOrderInfo(this.serviceHelper);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return task;
    }

    /**
     * Open the payment history of the current public service.
     * 
     * @param activity activity
     */
    static void openHistory(final PublicServiceActivity activity) {
        // The service type travels as its enum name under KEY_S_COMMON_REQUEST. SdmHistoryActivity
        // uses that name as its request type, and HistoryItemClickListener turns it back with
        // ServiceType.valueOf. The screen is started for a result with request code 222001.
        Intent intent = new Intent();
        intent.setClass(activity, SdmHistoryActivity.class);
        intent.putExtra("KEY_S_COMMON_REQUEST", ((ServiceType)
                activity.getIntent().getSerializableExtra("publicService")).name());
        activity.startActivityForResult(intent, 222001);
    }

    public void getBarcodeFromScanner() {
        @SuppressWarnings("unchecked")
        Map<String, String> data =
        (Map<String, String>) this.bureauSpinner.getSelectedItem();
        // The selected bureau code picks the scanner. For a code A1, a string resource named
        // barcode_parse_A1 would hold the class name to launch. getIdentifier returns 0 when there
        // is no such resource, and then the built-in PublicServiceBarcodeActivity is used.
        String bureauCode = (String) data.get("value");
        int resId = this.getResources().getIdentifier(
                "barcode_parse_" + bureauCode,
                "string", this.getPackageName());
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        if (resId == 0) {
            i.setClass(this, PublicServiceBarcodeActivity.class);
        } else {
            i.setClassName(this, getResources().getString(resId));
        }
        // Started with request code 200001; onActivityResult accepts the barcode only together
        // with result code 200002.
        this.startActivityForResult(i, 200001);
    }

    @Override
    protected void onActivityResult(final int requestCode,
            final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200001 && resultCode == 200002) {
            // The barcode is kept in scannedBarcode as well as written to the visible rows, so a
            // later fillDynParamInputs call can apply it too. Rows not on screen are skipped here,
            // as in that method.
            this.scannedBarcode = data.getStringExtra("barcode");
            if (!(this.dynParamsList.getAdapter() == null)) {
                ListAdapter listAdapter = this.dynParamsList.getAdapter();
                for (int i = 0; i < listAdapter.getCount(); ++i) {
                    View row = this.dynParamsList.getChildAt(
                            i - this.dynParamsList.getFirstVisiblePosition());
                    if (row == null) {
                        continue;
                    }
                    EditText et = (EditText) row.findViewById(R.id.dynValue);
                    @SuppressWarnings("unchecked")
                    Map<String, Object> dataMap =
                            (Map<String, Object>) listAdapter.getItem(i);
                    // Unlike fillDynParamInputs, rows that are not scanable keep their current
                    // text.
                    if ((Boolean) dataMap.get("scanable")
                            && this.scannedBarcode != null
                            && this.scannedBarcode.length() > 0) {
                        et.setText(this.scannedBarcode);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Save entered document number.
        if (!(this.dynParamsList.getAdapter() == null)) {
            ListAdapter listAdapter = this.dynParamsList.getAdapter();
            for (int i = 0; i < listAdapter.getCount(); ++i) {
                final View c = this.dynParamsList.getChildAt(i - this.dynParamsList.getFirstVisiblePosition());
                if (c != null) {
                    final EditText et = (EditText)
                            c.findViewById(R.id.dynValue);
                    @SuppressWarnings("unchecked")
                    Map<String, Object> data =
                            (Map<String, Object>) listAdapter.getItem(i);
                    if (et.getText() != null) {
                        // Saving under "input" lets fillDynParamInputs restore the text later.
                        // This runs before super.onStop, and only rows visible at that moment are
                        // saved.
                        data.put("input", et.getText().toString());
                    }
                }
            }
        }
        super.onStop();
    }

    @Override
    protected void updateUi(final int what, final String response) {
        this.hideProgressBar();
        // Only what 2, the reply to loadHistory, is handled; other codes only hide the progress
        // bar.
        switch (what) {
            case 2:
                try {
                    JSONArray data = (new JSONObject(response)).getJSONArray(
                            ResponseKey.RESULT.getKey());
            	    // An empty result array hides the suggestion list and its button, and the
            	    // break leaves the switch.
            	    if(data==null||data.length()<=0){
            	    	this.moreButton.setVisibility(View.GONE);
                        this.resultList.setVisibility(View.GONE);
            	    	break;
            	    }
                    List<KeyValueVO> adapterList = new ArrayList<KeyValueVO>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject = data.getJSONObject(i);
            			// A missing key makes getString throw a JSONException. The catch below
            			// turns it into an error dialog, so one incomplete entry drops the whole
            			// suggestion list.
            			HistoryRecord record = new HistoryRecord();
                        record.setAreaName(
                            jsonObject.getString("bAreaName").toString());
                        record.setBarcode(
                            jsonObject.getString("billBarCode").toString());
                        record.setCityCode(
                            jsonObject.getString("billCityCode").toString());
                        record.setOrgCode(jsonObject.getString("billOrgCode")
                            .toString());
                        record.setProvinceCode(
                            jsonObject.getString("billProvinceCode").toString());
                        record.setOrgName(
                            jsonObject.getString("orgName").toString());
                        record.setPAreaName(
                            jsonObject.getString("pAreaName").toString());
                        record.setPayerMobile(
                            jsonObject.getString("payerMobile").toString());
                        record.setPriceCode(jsonObject.getString("priceCode")
                            .toString());
                        record.setFieldLabel(
                            jsonObject.getString("fieldLable").toString());
                        Log.i("", record.toString());
                        KeyValueVO keyValueVO = new KeyValueVO();
                        // Each suggestion shows the organization and the bill number and carries
                        // the number as its value. An orgName of Water with barcode 123 shows
                        // "Water(123)" with value "123".
                        keyValueVO.setKey(record.getOrgName()+"("+record.getBarcode()+")");
                        keyValueVO.setValue(record.getBarcode());
                        adapterList.add(keyValueVO);
                    }
                    AutoCompleteTextView lst=this.resultList;
                    TextView txt=this.resultText;
            		LoginHistoryAdapter adapter = new LoginHistoryAdapter(
                            this, adapterList);
                    lst.setAdapter(adapter);                
                    moreButton.setOnClickListener(new DropDownClickListener(this));
            		if(adapterList.size()==0){
                    	moreButton.setVisibility(View.GONE);
                    	resultList.setVisibility(View.GONE);
                    }
            		else
            		{
                    	moreButton.setVisibility(View.VISIBLE);
            		}
        			// The first entry's bill number is shown in resultText, and the item click
        			// listener receives the same list and that text view.
        			SuggestionItemClickListener listener =new SuggestionItemClickListener(this,adapterList,txt);
        			if(adapterList.size()>0){
        				txt.setText(adapterList.get(0).getValue());
        			}
        			lst.setOnItemClickListener(listener);
                } catch (Exception e) {
                	this.showAlertDialog(R.string.error_title,
                            R.string.error_get_content);
                	}
                break;
            default:
                break;
        }
    }
}
