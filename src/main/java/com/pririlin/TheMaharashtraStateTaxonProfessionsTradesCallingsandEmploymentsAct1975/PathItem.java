package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

/**
 * One row of a result list; its text is what the row shows.
 */
public final class PathItem {
	final String text;

	public PathItem(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
