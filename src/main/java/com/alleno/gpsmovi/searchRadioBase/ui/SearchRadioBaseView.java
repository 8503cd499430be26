/*
 * Declares what a radio-base search screen must offer: showing and clearing progress and errors,
 * swapping search suggestions, attaching a results adapter, and passing a chosen BaseRadio back to
 * a fragment.
 */
package com.alleno.gpsmovi.searchRadioBase.ui;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.alleno.gpsmovi.entities.BaseRadio;
import com.alleno.gpsmovi.searchRadioBase.helper.SearchBaseRadioAdapter;

import java.util.List;

public interface SearchRadioBaseView {

    void setupFloatingSearch();
    void showProgress();
    void showError(String msg);
    void dismissProgress();
    void dismissError();
    int getType();
    void swapSuggestions(List<SearchSuggestion> suggestions);

    void setupResultsList(SearchBaseRadioAdapter searchBaseRadioAdapter);

    void sendResultToFragment(BaseRadio radioBase);
}
