/*
 * Runs the facade's creation on the UI thread and, when PluginConfig.HAS_PAYMENT is set, registers
 * a payment callback that passes each outcome on to Unity. Each of the four outcome methods sends
 * a message named for its outcome, holding billingId, a colon, then the joined arguments;
 * onStartComplete sends nothing.
 */
package com.valvolia;

import android.app.Activity;

import com.valvolia.define.PluginConfig;
import com.valvolia.fee.IPaymentResult;
import com.valvolia.utils.UnityMassager;

class OnCreateRunnable implements Runnable {
	private final Activity activity;

	OnCreateRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Passes an OnCreateCallback bound to this runnable, then null and true; the payment
		// callback is set only after this call returns.
		HualeFacade4Unity.facade.onCreate(activity, new OnCreateCallback(this), null, true);
		if (PluginConfig.HAS_PAYMENT) {
			HualeFacade4Unity.facade.setPaymentCallback(
					new IPaymentResult() {
						@Override
						public void onTimesOut(int billingId, Object... arguments) {
							// For billing id 3 with arguments {"a", 2} the payload is "3:a|2";
							// with no arguments it is "3:0".
							UnityMassager.Send("HualePaymentOnTimesOut",
									billingId + ":" + HualeFacade4Unity.joinArgs(arguments));
						}

						@Override
						public void onSuccess(int billingId, Object... arguments) {
							UnityMassager.Send("HualePaymentOnSuccess",
									billingId + ":" + HualeFacade4Unity.joinArgs(arguments));
						}

						@Override
						public void onStartComplete(boolean paymentEnabled) {

						}

						@Override
						public void onFailure(int billingId, Object... arguments) {
							UnityMassager.Send("HualePaymentOnFailure",
									billingId + ":" + HualeFacade4Unity.joinArgs(arguments));
						}

						@Override
						public void onCancel(int billingId, Object... arguments) {
							UnityMassager.Send("HualePaymentOnCancel",
									billingId + ":" + HualeFacade4Unity.joinArgs(arguments));
						}
					}
			);
		}
	}
}
