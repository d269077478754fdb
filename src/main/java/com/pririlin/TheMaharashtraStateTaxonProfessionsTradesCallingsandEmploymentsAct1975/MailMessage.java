/*
 * Carries a context, recipient, subject and body for one mail message, as package-visible fields
 * set by the constructor.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.content.Context;

public final class MailMessage {
	Context context;
	String recipient;
	String subject;
	String body;
	
	public MailMessage(Context context, String recipient, String subject, String body){
		this.context = context;
		this.recipient = recipient;
		this.subject = subject;
		this.body = body;
		
	}
}
