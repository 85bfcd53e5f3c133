package com.valvolia;

import org.json.JSONObject;

/**
 * Starts the payment of one billing id on the UI thread; the test window stands in for it while
 * the handler is in the test status.
 */
class BillingTask implements Runnable
{
	/**
	 * The value of payment.getStatus() that marks the test status.
	 */
	static final int STATUS_TEST = -1;
	
	private final HualeFacade facade;
	private final int billingId;
	
	BillingTask(HualeFacade facade, int billingId)
	{
		this.facade = facade;
		this.billingId = billingId;
	}
	
	@Override
	public void run()
	{
		// No payment info, or no entry for this id, is reported as a failure, but only if a result
		// listener is set.
		JSONObject order = facade.paymentInfo == null ? null : facade.paymentInfo.optJSONObject(String.valueOf(billingId));
		if (order == null)
		{
			if (facade.paymentResult != null)
			{
				facade.paymentResult.onFailure(billingId);
			}
		}
		else if (facade.payment.getStatus() == STATUS_TEST)
		{
			new BillingTestDialog(facade, billingId).run();
		}
		else
		{
			facade.payment.pay(facade.activity, order);
		}
	}
}
