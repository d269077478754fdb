package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

/**
 * A personal note on one section, keyed by the section's srNo.
 */
public class PersonalNote {
	long srNo;
	String sectionName;
	String note;

	public final long getSrNo() {
		return srNo;
	}

	public final String getSectionName() {
		return sectionName;
	}

	public final String getNote() {
		return note;
	}
}
