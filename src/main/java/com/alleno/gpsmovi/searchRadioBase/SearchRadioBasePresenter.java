/*
 * Presenter contract for the radio base search screen: show and destroy hooks, suggestion and
 * search requests, and a handler for result events.
 */
package com.alleno.gpsmovi.searchRadioBase;

import android.content.Context;

import com.alleno.gpsmovi.searchRadioBase.events.SearchRadioBaseEvent;

public interface SearchRadioBasePresenter {

    void onShow();
    void onDestroy();
    void findSuggestions(String newQuery);
    void findBaseRadio(final Context context, final String query, boolean isSuggestion);
    void onEventMainThread(SearchRadioBaseEvent searchPlatformEvent);
}
