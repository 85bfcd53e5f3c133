/*
 * Captures a transaction id with its order total, tax and cost as longs and passes them to the
 * facade's trackTransaction on the UI thread.
 */
package com.valvolia;

class TrackTransactionRunnable implements Runnable {
	private final String transactionId;
	private final long orderTotal;
	private final long tax;
	private final long cost;

	TrackTransactionRunnable(String transactionId, long orderTotal, long tax, long cost) {
		this.transactionId = transactionId;
		this.orderTotal = orderTotal;
		this.tax = tax;
		this.cost = cost;
	}

	@Override
	public void run() {
		// The three longs share one type, so the compiler does not check their order.
		HualeFacade4Unity.facade
				.trackTransaction(transactionId, orderTotal, tax, cost);
	}
}
