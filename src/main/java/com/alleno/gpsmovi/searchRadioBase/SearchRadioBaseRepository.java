/*
 * Data access for search history and radio base lookups; all methods return void.
 */
package com.alleno.gpsmovi.searchRadioBase;

import android.content.Context;

public interface SearchRadioBaseRepository {

    void getAllSuggestions();
    void findSuggestions(String query);
    void findBaseRadio(final Context context, final String query, boolean isSuggestion);

}
