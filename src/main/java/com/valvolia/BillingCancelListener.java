/*
 * Reports a press of the billing test dialog's negative button as a cancel for the captured
 * billing id to the facade's payment callback, skipping it when none is set.
 */
package com.valvolia;

import android.content.DialogInterface;
import android.util.Log;

class BillingCancelListener implements DialogInterface.OnClickListener
{
	private final int billingId;
	final BillingTestDialog owner;
	
	BillingCancelListener(BillingTestDialog owner, int billingId)
	{
		this.owner = owner;
		this.billingId = billingId;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Log.i("tag", "你点击了取消");
		
		if (owner.facade.paymentResult != null)
		{
			owner.facade.paymentResult.onCancel(billingId);
		}
	}
}
