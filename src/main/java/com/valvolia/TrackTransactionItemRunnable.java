/*
 * Captures one transaction line item together with its parent transaction's id and totals, then
 * passes all nine values unchanged, in constructor order, to trackTransactionItem on the UI
 * thread.
 */
package com.valvolia;

class TrackTransactionItemRunnable implements Runnable {
	private final String transactionId;
	private final long orderTotal;
	private final long tax;
	private final long cost;
	private final String productSku;
	private final String productName;
	private final long price;
	private final long num;
	private final String category;

	TrackTransactionItemRunnable(String transactionId, long orderTotal, long tax, long cost, String productSku, String productName, long price, long num, String category) {
		this.transactionId = transactionId;
		this.orderTotal = orderTotal;
		this.tax = tax;
		this.cost = cost;
		this.productSku = productSku;
		this.productName = productName;
		this.price = price;
		this.num = num;
		this.category = category;
	}

	@Override
	public void run() {
		// The argument order must match the constructor's; orderTotal, tax and cost, like price
		// and num, are adjacent longs, so a swap would still compile.
		HualeFacade4Unity.facade.trackTransactionItem(transactionId, orderTotal, tax, cost, productSku, productName, price, num, category);
	}
}
