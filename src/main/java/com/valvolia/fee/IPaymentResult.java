package com.valvolia.fee;

/**
 * Hears how a payment ended, and whether billing could start.
 */
public interface IPaymentResult {
    void onTimesOut(int billingId, Object... arguments);

    void onSuccess(int billingId, Object... arguments);

    void onFailure(int billingId, Object... arguments);

    void onCancel(int billingId, Object... arguments);

    /**
     * Separate from any single billing id: it tells whether billing could start at all.
     */
    void onStartComplete(boolean paymentEnabled);
}
