/*
 * Sends each of the four ad events to Unity under its own message name, all with the same
 * "mode:pos" content. For example, mode 1 and position 4 send "1:4". The data passed by the ad
 * network is dropped.
 */
package com.valvolia;

import com.valvolia.ad.IAdListener;
import com.valvolia.utils.UnityMassager;

/**
 * Tells Unity of each event of the ad shown for mode and position, as "mode:pos".
 */
class ShowAdCallback implements IAdListener {
	final ShowAdRunnable owner;
	private final String content;

	ShowAdCallback(ShowAdRunnable owner, int mode, int pos) {
		this.owner = owner;
		this.content = mode + ":" + pos;
	}

	@Override
	public void onAdShow(Object... data) {
		UnityMassager.Send("HualeAdOnShow", content);
	}

	@Override
	public void onAdHide(Object... data) {
		UnityMassager.Send("HualeAdOnHide", content);
	}

	@Override
	public void onAdFailed(Object... data) {
		UnityMassager.Send("HualeAdOnFailed", content);
	}

	@Override
	public void onAdClick(Object... data) {
		UnityMassager.Send("HualeAdOnClick", content);
	}
}
