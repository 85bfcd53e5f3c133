package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.valvolia.fee.IPaymentResult;
import com.valvolia.fee.PaymentHandler;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the store's billing service (not served here). It answers unpaid: pay reports a
 * failure for the order's "id", unless a test's own approveNext call let one payment through, which
 * then reports success and counts the product as bought. Lifecycle calls are logged under
 * "PlayBilling".
 */
public class PlayBilling implements PaymentHandler {
    public static final int STATUS_STORE = 1;

    private final Set<Integer> bought = new HashSet<Integer>();
    private IPaymentResult listener;
    private int status = STATUS_STORE;
    private int approvals;
    private boolean ready;

    /** For a test: the next payment goes through. */
    public void approveNext() {
        approvals++;
    }

    @Override
    public void initialize() {
        log("initialize");
        ready = true;
        if (listener != null) {
            listener.onStartComplete(true);
        }
    }

    @Override
    public void setResultListener(IPaymentResult listener) {
        this.listener = listener;
    }

    @Override
    public boolean canPurchase(int productId) {
        return bought.contains(productId);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean pay(Activity activity, JSONObject order) {
        int id = order.optInt("id");
        if (listener == null) {
            return false;
        }
        if (approvals > 0) {
            approvals--;
            bought.add(id);
            listener.onSuccess(id);
        } else {
            listener.onFailure(id);
        }
        return true;
    }

    @Override
    public void setState(int state) {
        status = state;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        log("onResume");
    }

    @Override
    public void onPause() {
        log("onPause");
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
    }

    @Override
    public void release() {
        log("release");
        ready = false;
    }

    private static void log(String call) {
        Log.i("PlayBilling", call);
    }
}
