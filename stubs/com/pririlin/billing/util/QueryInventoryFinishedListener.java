/*
 * Part of the stand-in for the in-app billing helper (see BillingHelper): a callback, called on
 * the main thread.
 */
package com.pririlin.billing.util;

public interface QueryInventoryFinishedListener {
	void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
