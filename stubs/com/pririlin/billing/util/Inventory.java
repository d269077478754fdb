/*
 * Part of the stand-in for the in-app billing helper (see BillingHelper): the purchases owned, by
 * SKU.
 */
package com.pririlin.billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	/** The purchase of this SKU, or null when it is not owned. */
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
