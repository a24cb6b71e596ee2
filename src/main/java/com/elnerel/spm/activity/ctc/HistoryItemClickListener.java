/*
 * Fills the home form from a picked history entry: card number, payee name, bank code and
 * cardNoUes. It then moves the bank spinner to the matching bank.
 */
package com.elnerel.spm.activity.ctc;

import android.view.View;
import android.widget.AdapterView;

import com.elnerel.spm.vo.KeyValueVO;

/**
 * <p>历史记录选中.</p>
 * 
 */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 父Activity.
     */
    final CtcHomeActivity activity;

    /**
     * @param activity
     *            界面activity
     */
    HistoryItemClickListener(CtcHomeActivity activity)  {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView a, final View v, final int position, final long id) {
    	a.setSelection(position);
    	// The position indexes historyList directly, and the value is split on ":" into card
    	// number, name, bank code and cardNoUes, e.g. "123:N:B1:U" gives four parts used by index.
    	String values[] = ((KeyValueVO)activity.historyList.get(position)).getValue().split(":");
    	//卡号
    	activity.cardNoInput.setText(values[0]);
    	//收款人姓名
    	activity.payeeNameInput.setText(values[1]);
    	activity.bankCode = values[2];
    	activity.cardNoUse = values[3];
    	int index = 0;
    	// Codes are compared ignoring case, e.g. "b1" matches "B1"; with no match the spinner
    	// keeps its current selection.
    	for(String b : activity.bankCodes){
    		if(b.equalsIgnoreCase(activity.bankCode)){
    			activity.bankSpinner.setSelection(index);
    		}
    		index ++;
    	}
    }
}
