/*
 * Stand-in for the in-app billing helper. No billing service can be had here, so it answers
 * unpaid: setup succeeds, the inventory holds only what a test's own call marked bought, and every
 * purchase flow ends in a failure result.
 */
package com.pririlin.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class BillingHelper {
	static final int RESULT_OK = 0;
	static final int RESULT_BILLING_UNAVAILABLE = 3;

	private static final Set<String> bought = new HashSet<String>();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean setupDone;
	private String asyncOperation;

	public BillingHelper(Context context, String publicKey) {
	}

	/** Marks a SKU bought or takes it back; only tests call this. */
	public static void setBought(String sku, boolean isBought) {
		if (isBought)
			bought.add(sku);
		else
			bought.remove(sku);
	}

	public void startSetup(final SetupFinishedListener listener) {
		handler.post(new Runnable() {
			public void run() {
				setupDone = true;
				listener.onSetupFinished(new BillingResult(RESULT_OK, "Setup successful"));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		startAsyncOperation("queryInventory");
		final Inventory inventory = new Inventory();
		for (String sku : bought)
			inventory.purchases.put(sku, new Purchase(sku));
		handler.post(new Runnable() {
			public void run() {
				endAsyncOperation();
				listener.onQueryInventoryFinished(new BillingResult(RESULT_OK, "Inventory read"),
						inventory);
			}
		});
	}

	public void launchPurchaseFlow(Activity activity, String sku,
			final PurchaseFinishedListener listener, String payload) {
		startAsyncOperation("launchPurchaseFlow");
		handler.post(new Runnable() {
			public void run() {
				endAsyncOperation();
				listener.onPurchaseFinished(new BillingResult(RESULT_BILLING_UNAVAILABLE,
						"No billing service here; nothing was bought"), null);
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final ConsumeFinishedListener listener) {
		startAsyncOperation("consume");
		handler.post(new Runnable() {
			public void run() {
				endAsyncOperation();
				bought.remove(purchase.sku);
				listener.onConsumeFinished(new BillingResult(RESULT_OK, "Consumed " + purchase.sku));
			}
		});
	}

	/** No purchase screen is ever started here, so no result is the helper's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void endAsyncOperation() {
		asyncOperation = null;
	}

	public void dispose() {
		setupDone = false;
	}

	private void startAsyncOperation(String operation) {
		if (!setupDone)
			throw new IllegalStateException("Billing helper is not set up; can't " + operation);
		if (asyncOperation != null)
			throw new IllegalStateException("Can't " + operation + " while " + asyncOperation
					+ " is in progress");
		asyncOperation = operation;
	}
}
