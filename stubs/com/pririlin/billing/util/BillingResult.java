/*
 * Part of the stand-in for the in-app billing helper (see BillingHelper): a response code and its
 * message.
 */
package com.pririlin.billing.util;

public class BillingResult {
	final int response;
	final String message;

	BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == BillingHelper.RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return message + " (response " + response + ")";
	}
}
