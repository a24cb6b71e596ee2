/*
 * Handles a tap on a reward row. For an item not yet drawn, its prop code picks one of three
 * responses: a dialog pointing the user to the website, a launch of the image activity carrying
 * the item, or a dialog saying no claim is needed.
 */
package com.elnerel.spm.activity.chestshake;

import android.content.Intent;
import android.view.View;

final class RewardButtonListener implements View.OnClickListener
{
	final WarehorseListAdapter adapter;
	final ChestShakeProduct item;

	RewardButtonListener(WarehorseListAdapter adapter, ChestShakeProduct item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		// Taps on items already drawn do nothing.
		if(!this.item.isDrawn())
		{
			int prop = this.item.getProp();
			Intent intent = new Intent();
			switch(prop)
			{
				case 0:
				{
				this.adapter.activity.showAlertDialog("请前往网站(points.example)完成领取");
					break;
				}
				case 1:
				case 2:
				case 6:
				case 7:
				{this.adapter.activity.showAlertDialog("请前往网站(points.example)完成领取");
					break;
				}
				case 13:
				{
					// The item travels as an Intent extra, so ChestShakeProduct must be
					// Serializable or Parcelable.
					intent.setClass(adapter.activity, com.elnerel.spm.activity.chestshake.CsTakeImageActivity.class);
					intent.putExtra("KEY_S_COMMON_REQUEST", this.item);
					adapter.activity.startActivity(intent);
					break;
				}
				// Any prop not listed, for example 3, shows the no-claim-needed dialog.
				default:
					adapter.activity.showAlertDialog("不需要领取");
			}

		}
	}

}
