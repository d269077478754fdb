package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

/**
 * One row of the notes list: its number, a label and a detail line.
 */
public final class NamedEntry {
	final int code;
	final String label;
	final String detail;

	public NamedEntry(int code, String label, String detail) {
		this.code = code;
		this.label = label;
		this.detail = detail;
	}
}
