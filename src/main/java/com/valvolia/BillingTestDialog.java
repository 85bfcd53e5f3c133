/*
 * When run, shows a test billing dialog on the facade's activity; back and outside taps cannot
 * dismiss it, so its confirm and cancel buttons report success or cancel for the same id.
 */
package com.valvolia;

import android.app.AlertDialog;

class BillingTestDialog implements Runnable
{
	private final int billingId;
	final HualeFacade facade;
	
	BillingTestDialog(HualeFacade facade, int billingId)
	{
		this.facade = facade;
		this.billingId = billingId;
	}
	
	@Override
	public void run()
	{
		new AlertDialog.Builder(facade.activity).setTitle("计费测试窗口").setMessage("测试计费ID : " + billingId).setPositiveButton("确定", new BillingConfirmListener(this, billingId))
				.setCancelable(false).setOnKeyListener(new BillingKeyListener(this)).setNegativeButton("取消", new BillingCancelListener(this, billingId)).show();
	}
}
