/*
 * Passes each call straight to the repository with its arguments unchanged; results reach the
 * presenter only through events the repository posts.
 */
package com.alleno.gpsmovi.searchRadioBase;

import android.content.Context;

public class SearchRadioBaseInteractorImpl implements SearchRadioBaseInteractor{


    SearchRadioBaseRepositoryImpl searchRadioBaseRepository;

    public SearchRadioBaseInteractorImpl(SearchRadioBaseRepositoryImpl searchRadioBaseRepository) {
        this.searchRadioBaseRepository = searchRadioBaseRepository;
    }


    @Override
    public void findSuggestions(final String newQuery) {
        searchRadioBaseRepository.findSuggestions(newQuery);
    }

    @Override
    public void findBaseRadio(final Context context, final String query, boolean isSuggestion) {

        searchRadioBaseRepository.findBaseRadio(context,query, isSuggestion);

    }

    /**
     * Despite the name, this loads the saved search history, not radio base records.
     */
    @Override
    public void getAllRadioBases() {
        searchRadioBaseRepository.getAllSuggestions();
    }
}
