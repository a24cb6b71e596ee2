/*
 * Drives the target-account field of a transfer screen on the given activity. The field can be
 * filled from the phone's contact picker, or from a separate selector on a device reported by
 * DeviceUtil.isBambookDevice. The helper also loads recent contacts and a balance from the server
 * into a dropdown and a balance label. The activity must forward its activity results to
 * onActivityResult and its request-31 responses to handleResponse. Field text has the form
 * name(account), and getAccount strips it back to the account.
 */
package com.elnerel.spm.activity.common;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.adapter.LoginHistoryAdapter;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.AmountFormatter2;
import com.elnerel.spm.util.DeviceUtil;
import com.elnerel.spm.util.FormatUtils;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.StringUtils;
import com.elnerel.spm.vo.KeyValueVO;
import com.quararex.pay.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TransferContactsHelper
{
	private BaseSpmActivity activity;
	/**
	 * Package-private so the click listeners in this package can read it.
	 */
	AutoCompleteTextView accountInput;
	private TextView balanceView;
	private ImageButton contactButton;
	/**
	 * Set by requestHistory or requestCouponHistory and read when the response is parsed: 3
	 * prefills the first contact, and 4 adds type suffixes.
	 */
	private int contactsType;
	/**
	 * Raw balance string from the last response; null until one arrives.
	 */
	private String balance;

	public TransferContactsHelper(BaseSpmActivity activity)
	{
		this.activity = activity;
		this.accountInput = (AutoCompleteTextView)activity.findViewById(R.id.targetAccountEdit);
		this.balanceView = (TextView)activity.findViewById(R.id.availableBalance);
		this.contactButton = (ImageButton)activity.findViewById(R.id.contactBtn);
		this.bindContactButton();
	}

	public TransferContactsHelper(BaseSpmActivity activity, int type)
	{
		this.activity = activity;
		this.accountInput = (AutoCompleteTextView)activity.findViewById(R.id.targetAccountEdit);
		// Type 3 makes the field numeric: input type 2 is InputType.TYPE_CLASS_NUMBER and IME
		// option 5 is EditorInfo.IME_ACTION_NEXT. This type argument is not stored in
		// contactsType.
		if(type == 3)
		{
			this.accountInput.setInputType(2);
			this.accountInput.setRawInputType(2);
			this.accountInput.setImeOptions(5);
		}

		this.balanceView = (TextView)activity.findViewById(R.id.availableBalance);
		this.contactButton = (ImageButton)activity.findViewById(R.id.contactBtn);
		this.bindContactButton();
	}

	/**
	 * Throws JSONException if any entry lacks contactorid or contactorname, and handleResponse
	 * catches it.
	 */
	private void parseContacts(JSONArray contactArray) throws JSONException
	{
		ArrayList contacts = new ArrayList();

		for(int i = 0; i < contactArray.length(); ++i)
		{
			JSONObject contactJson = contactArray.getJSONObject(i);
			KeyValueVO contact = new KeyValueVO();
			String contactId = contactJson.getString("contactorid");
			String contactName = contactJson.getString("contactorname");
			// Stays -1 when contactortype is absent, which gives no suffix.
			int contactType = -1;
			String typeSuffix = "";
			if(this.contactsType == 4)
			{
				if(contactJson.has("contactortype"))
				{
					contactType = contactJson.getInt("contactortype");
				}

				if(contactType == 0)
				{
					typeSuffix = "示例支付";
				}

				if(contactType == 1)
				{
					typeSuffix = "示例通行证";
				}
			}

			// Example: id 1001 of type 0 becomes shortenedName(1001) plus the pay suffix, and
			// getAccount later yields 1001. The value keeps the bare id.
			contact.setKey(FormatUtils.shorten(contactName, 3) + "(" + contactId + ")" + typeSuffix);
			contact.setValue(contactId);
			contacts.add(contact);
		}

		LoginHistoryAdapter adapter = new LoginHistoryAdapter(this.activity, contacts);
		this.accountInput.setAdapter(adapter);
		Button dropdownButton = (Button)this.activity.findViewById(R.id.target_hit_list_down);
		dropdownButton.setOnClickListener(new DropdownClickListener(this));
		ContactItemClickListener itemClick = new ContactItemClickListener(this, contacts);
		this.accountInput.setOnItemClickListener(itemClick);
		// With no contacts, the dropdown button is hidden (8 is View.GONE). With type 3, the first
		// contact prefills the field.
		if(contacts.size() == 0)
		{
			dropdownButton.setVisibility(8);
		}
		else if(this.contactsType == 3)
		{
			KeyValueVO firstContact = (KeyValueVO)contacts.get(0);
			this.accountInput.setText(firstContact.getKey());
		}

	}

	private void bindContactButton()
	{
		this.contactButton.setOnClickListener(new ContactButtonListener(this));
	}

	/**
	 * Request code 32 is used for the Bambook selector and 30 for the system picker;
	 * onActivityResult dispatches on these codes.
	 */
	public final void pickContact()
	{
		if(DeviceUtil.isBambookDevice())
		{
			Intent intent = new Intent("com.quararex.tt.ui.SelectContactsMMSActivity");
			this.activity.startActivityForResult(intent, 32);
		}
		else
		{
			Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
			this.activity.startActivityForResult(intent, 30);
		}

	}

	/**
	 * No result code is checked here. If the caller forwards a cancelled pick, a null data is
	 * skipped for 30 and caught for 32.
	 */
	public final void onActivityResult(int requestCode, Intent data)
	{
		String phoneNumber = null;
		switch(requestCode)
		{
			case 30:
				if(data != null)
				{
					try
					{
						Cursor contactCursor;
						if(data != null)
						{
							contactCursor = this.activity.getContentResolver().query(data.getData(), (String[])null, (String)null, (String[])null, (String)null);
						}
						else
						{
							contactCursor = null;
						}

						if(contactCursor != null)
						{
							contactCursor.moveToFirst();
							// The picked contact's _id selects its phone rows below.
							int contactId = contactCursor.getInt(contactCursor.getColumnIndex("_id"));
							Cursor phoneCursor = this.activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, (String[])null, "contact_id = " + contactId, (String[])null, (String)null);
							String displayName;
							// With no phone rows, the account is empty and no name is added.
							if(phoneCursor.getCount() > 0)
							{
								displayName = null;
								for(int position = 0; position < phoneCursor.getCount(); ++position)
								{
									phoneCursor.moveToPosition(position);
									// data1 holds each phone row's number and display_name holds
									// the contact's name.
									String number = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
									String name = phoneCursor.getString(phoneCursor.getColumnIndex("display_name"));
									// take the first mobile number, or the last row's number if none is a mobile number
									if(number != null && (StringUtils.isMobileNumber(AmountFormatter.normalizeMobile(number)) || position == phoneCursor.getCount() - 1))
									{
										phoneNumber = number;
										displayName = name;
										break;
									}
								}

								phoneCursor.close();
							}
							else
							{
								displayName = null;
								phoneNumber = null;
							}

							// A missing number or the literal text "null" becomes an empty
							// account.
							String accountText = AmountFormatter.normalizeMobile(phoneNumber == null || phoneNumber.equals("null") ? "" : phoneNumber);
							// When the name differs from the number, the field gets name(number),
							// the form that getAccount unwraps.
							if(displayName != null)
							{
								String normalizedNumber = AmountFormatter.normalizeMobile(accountText);
								if(!displayName.equals(normalizedNumber))
								{
									accountText = displayName + "(" + normalizedNumber + ")";
								}
							}

							this.accountInput.setText(accountText);
							contactCursor.close();
						}
					}
					catch (Exception e)
					{
						// Any failure, such as a failed query or a missing phone cursor, leaves
						// the field unchanged.
						e.getMessage();
					}
				}
				break;
			case 32:
				try
				{
					Bundle bundle = data.getBundleExtra("BUNDLE");
					String contactString = (String)bundle.getSerializable("CONTACT_STRING");
					Logger.debug("ContactsComponents", contactString);
					String account = AmountFormatter.normalizeMobile(contactString);
					// Angle brackets become parentheses so getAccount can extract the number. A
					// comma means several contacts were chosen, and that is rejected.
					account = account.replace("<", "(");
					account = account.replace(">", ")");
					if(account.indexOf(",") != -1)
					{
						this.activity.showAlertDialog("只支持一个联系人，请重新选择");
					}
					else
					{
						this.accountInput.setText(account);
					}
				}
				catch (Exception e)
				{
					;
				}
				break;
			default:
				;
		}

	}

	public final void requestHistory(int contactsType, String isNeedBalance)
	{
		// Stores the type for parseContacts, then sends the request with code 31, the only code
		// handleResponse acts on. Unlike requestCouponHistory, this shows no progress bar.
		this.contactsType = contactsType;
		HandlerRequest request = new HandlerRequest();
		Bundle params = this.activity.getParamsBundle();
		params.putString("contactsType", String.valueOf(contactsType));
		params.putString("isNeedBalance", isNeedBalance);
		Handler handler = this.activity.getDefaultHandler();
		request.execute(this.activity.host + "/nlauth/common/historyContacts.htm", 31, params, this.activity.getHeader(), handler);
	}

	public final void requestCouponHistory(String isNeedCouponBalance)
	{
		// Type 5 asks for coupon contacts with the ordinary balance turned off.
		this.contactsType = 5;
		HandlerRequest request = new HandlerRequest();
		Bundle params = this.activity.getParamsBundle();
		params.putString("contactsType", "5");
		params.putString("isNeedBalance", "N");
		params.putString("isNeedCouponBalance", isNeedCouponBalance);
		Handler handler = this.activity.getDefaultHandler();
		this.activity.showProgressBar();
		request.execute(this.activity.host + "/nlauth/common/historyContacts.htm", 31, params, this.activity.getHeader(), handler);
	}

	public final void handleResponse(String response, int requestCode)
	{
		try
		{
			// Other request codes are ignored.
			if(requestCode == 31)
			{
				JSONObject responseJson = new JSONObject(response);
				JSONObject result = responseJson.getJSONObject(ResponseKey.RESULT.getKey());
				if(this.balanceView != null)
				{
					String unit;
					// A couponBalance field takes priority over availableBalance and switches the
					// unit. If neither field is present, the JSONException handler hides the
					// balance title.
					if(result.has("couponBalance"))
					{
						unit = this.activity.getResources().getString(R.string.common_unit_coupon);
						this.balance = result.getString("couponBalance");
					}
					else
					{
						unit = this.activity.getResources().getString(R.string.common_unit_yuan);
						this.balance = result.getString("availableBalance");
					}

					this.balanceView.setText(AmountFormatter2.toRedHtml(this.balance + unit));
				}

				// Contacts are parsed even when there is no balance label.
				JSONArray contactList = result.getJSONArray("contactorList");
				this.parseContacts(contactList);
			}
		}
		catch (JSONException e)
		{
			((LinearLayout)this.activity.findViewById(R.id.availableBalanceTitle)).setVisibility(8);
			// Reached after the balance title row is hidden (8 is View.GONE), for a malformed
			// response or a missing key.
			Logger.error("HomeActivity", "初始化转账数据出错了!");
		}

	}

	public final double getBalance()
	{
		// A blank or unset balance gives 0.0; a non-numeric string throws NumberFormatException.
		return StringUtils.isNotBlank(this.balance)?Double.parseDouble(this.balance):0.0D;
	}

	public final String getAccount()
	{
		String account = this.accountInput.getText().toString();
		int openIndex = account.indexOf("(");
		// Example: "Li(1001)suffix" gives open 2 and close 7, and substring(3, 7) is "1001". Text
		// without a closing parenthesis after the opening one is returned whole.
		int closeIndex = account.indexOf(")", openIndex + 1);
		// "name(account)" yields the part inside the parentheses
		if(account != null && openIndex != -1 && closeIndex != -1)
		{
			openIndex += 1;
			account = account.substring(openIndex, closeIndex);
		}

		return account;
	}

	public final void hideContactButton()
	{
		// 8 is View.GONE, so the button also gives up its space.
		this.contactButton.setVisibility(8);
	}

}
