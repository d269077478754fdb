/*
 * Part of the stand-in for the in-app billing helper (see BillingHelper): one owned SKU.
 */
package com.pririlin.billing.util;

public class Purchase {
	public final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}
}
