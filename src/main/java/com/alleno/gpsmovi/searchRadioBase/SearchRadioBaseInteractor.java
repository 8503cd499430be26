/*
 * Use-case layer for radio base search: suggestion lookup, full search, and loading saved history.
 */
package com.alleno.gpsmovi.searchRadioBase;

import android.content.Context;

public interface SearchRadioBaseInteractor {

    void findSuggestions(String newQuery);
    void findBaseRadio(final Context context, final String query, boolean isSuggestion);
    void getAllRadioBases();
}
