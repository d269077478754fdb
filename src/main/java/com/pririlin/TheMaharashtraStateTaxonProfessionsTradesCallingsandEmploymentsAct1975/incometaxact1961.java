package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

/**
 * One section of the Act as the sections table holds it. srNo is the section's node id in the
 * tree, actId its number such as "7A".
 */
public class incometaxact1961 {
	long srNo;
	String actId;
	String sectionName;
	String chapterName;

	public incometaxact1961() {
	}

	public final long getSrNo() {
		return srNo;
	}

	public final String getActId() {
		return actId;
	}

	public final String getSectionName() {
		return sectionName;
	}

	public final String getChapterName() {
		return chapterName;
	}
}
