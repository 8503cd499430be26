/*
 * Drives the radio base search screen. onShow registers on the event bus, loads saved history and
 * builds the results adapter with this presenter as its click listener; onDestroy clears the view
 * and unregisters. Requests go out through the interactor, and their outcomes return as
 * SearchRadioBaseEvent posts that onEventMainThread routes to the view or the adapter. Every view
 * call is null-checked because events can still arrive after onDestroy has cleared the view.
 */
package com.alleno.gpsmovi.searchRadioBase;

import android.app.Activity;
import android.content.Context;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.alleno.gpsmovi.entities.BaseRadio;
import com.alleno.gpsmovi.lib.EventBus;
import com.alleno.gpsmovi.lib.GreenRobotEventBus;
import com.alleno.gpsmovi.searchRadioBase.events.SearchRadioBaseEvent;
import com.alleno.gpsmovi.searchRadioBase.helper.SearchBaseRadioAdapter;
import com.alleno.gpsmovi.searchRadioBase.ui.OnItemClickListener;
import com.alleno.gpsmovi.searchRadioBase.ui.SearchRadioBaseView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchRadioBasePresenterImpl implements SearchRadioBasePresenter, OnItemClickListener {

    private SearchRadioBaseView searchRadioBaseView;
    private SearchRadioBaseInteractor searchRadioBaseInteractor;
    private EventBus eventBus;
    private SearchBaseRadioAdapter searchBaseRadioAdapter;

    /**
     * Builds its own interactor and repository from the given context instead of receiving them.
     */
    public SearchRadioBasePresenterImpl(SearchRadioBaseView searchView, Context context) {
        eventBus = GreenRobotEventBus.getInstance();
        this.searchRadioBaseView = searchView;
        this.searchRadioBaseInteractor = new SearchRadioBaseInteractorImpl(new SearchRadioBaseRepositoryImpl(context));
    }

    @Override
    public void onShow() {
        // Registering first means no result event posted after a request is missed.
        eventBus.register(this);
        searchRadioBaseInteractor.getAllRadioBases();

        if (searchRadioBaseView != null) {
            searchRadioBaseView.setupFloatingSearch();
            // The view must be an Activity for this cast to succeed; passing this presenter routes
            // item clicks back to onItemClick.
            searchBaseRadioAdapter = new SearchBaseRadioAdapter(((Activity) searchRadioBaseView).getBaseContext(),this);
            searchBaseRadioAdapter.setType(searchRadioBaseView.getType());
            searchRadioBaseView.setupResultsList(searchBaseRadioAdapter);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the view first makes late events skip their view updates.
        searchRadioBaseView = null;
        eventBus.unregister(this);
    }

    @Override
    public void findSuggestions(final String newQuery) {
        searchRadioBaseInteractor.findSuggestions(newQuery);
    }

    @Override
    public void findBaseRadio(final Context context, final String body, boolean isSuggestion) {
        if (searchRadioBaseView != null) {
            // The result or error handler dismisses this progress later.
            searchRadioBaseView.showProgress();
        }

        searchRadioBaseInteractor.findBaseRadio(context, body, isSuggestion);
    }

    @Override
    @Subscribe
    public void onEventMainThread(SearchRadioBaseEvent event) {
        // 0 -> suggestions, 1 -> base radio results, 2 -> error
        switch (event.getEventType()) {
            case 0:
                onGetSuggestion(event.getResults());
                break;
            case 1:
                onGetBaseRadio(event.getResults());
                break;
            case 2:
                onGetBaseRadioError(event.getErrorMessage());
                break;
        }
    }



    /**
     * Relies on onShow having built the adapter; old results are cleared so none remain beside the
     * error.
     */
    private void onGetBaseRadioError(String errorMessage) {

        searchBaseRadioAdapter.cleanData();
        if (searchRadioBaseView != null) {
            searchRadioBaseView.showError(errorMessage);
            searchRadioBaseView.dismissProgress();
        }
    }


    /**
     * A successful search replaces the whole list and hides any earlier error.
     */
    private void onGetBaseRadio(List<BaseRadio> results) {

        searchBaseRadioAdapter.swapData(results);
        if (searchRadioBaseView != null) {
            searchRadioBaseView.dismissError();
            searchRadioBaseView.dismissProgress();
        }
    }

    private void onGetSuggestion(List<SearchSuggestion> results) {
        if (searchRadioBaseView != null) {
            searchRadioBaseView.swapSuggestions(results);
        }
    }


    /**
     * Called by the adapter when a row is picked; the chosen radio base goes to the view.
     */
    @Override
    public void onItemClick(BaseRadio radioBase) {
        if (searchRadioBaseView != null) {
            searchRadioBaseView.sendResultToFragment(radioBase);
        }
    }


}
