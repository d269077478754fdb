/*
 * Recent-search suggestion provider that stores queries only, under its fully qualified class
 * name.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.content.SearchRecentSuggestionsProvider;

public class SuggestionProvider extends SearchRecentSuggestionsProvider {

	  /**
	   * Any SearchRecentSuggestions that writes to this provider must use this same authority.
	   */
	  public final static String AUTHORITY = SuggestionProvider.class.getName();

	  public SuggestionProvider() {
	    setupSuggestions(AUTHORITY,DATABASE_MODE_QUERIES);
	  }

	}
