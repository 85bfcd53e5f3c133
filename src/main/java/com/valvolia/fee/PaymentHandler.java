/*
 * Contract for a payment provider: lifecycle hooks tied to the host Activity, readiness and status
 * queries, forwarding of activity results, and pay, which takes a JSON order and reports through a
 * registered result listener.
 */
package com.valvolia.fee;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public interface PaymentHandler {
    void initialize();

    void setResultListener(IPaymentResult listener);

    boolean canPurchase(final int productId);

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean pay(Activity activity, JSONObject order);

    void onDestroy();

    void setState(int state);

    boolean isReady();

    int getStatus();

    boolean isEnabled();

    void onResume();

    void onPause();

    void release();
}
