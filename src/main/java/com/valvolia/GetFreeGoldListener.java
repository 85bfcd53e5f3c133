/*
 * Forwards a free-gold result to Unity as the message GetFreeGoldSuccess, with the integer turned
 * into its decimal string.
 */
package com.valvolia;

import com.valvolia.free.IFreeResultListener;
import com.valvolia.utils.UnityMassager;

class GetFreeGoldListener implements IFreeResultListener {
	@Override
	public void onResult(int results) {
		UnityMassager.Send("GetFreeGoldSuccess", "" + results);
	}
}
