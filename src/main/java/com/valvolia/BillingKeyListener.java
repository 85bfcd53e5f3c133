package com.valvolia;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keeps the search key from closing the billing test window.
 */
class BillingKeyListener implements DialogInterface.OnKeyListener
{
	final BillingTestDialog owner;
	
	BillingKeyListener(BillingTestDialog owner)
	{
		this.owner = owner;
	}
	
	/**
	 * Returning true consumes the key; only search is consumed, and back and all other keys keep
	 * their usual effect.
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		return keyCode == KeyEvent.KEYCODE_SEARCH;
	}
}
