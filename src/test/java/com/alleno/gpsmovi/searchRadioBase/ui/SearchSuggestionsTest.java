/*
 * Checks the search-history suggestions of the floating search view. A suggestions file written
 * before the screen opens stands for an earlier run. Two queries are then searched, and typed
 * prefixes or a bare refocus show what the history holds and in what order.
 */
package com.alleno.gpsmovi.searchRadioBase.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.searchRadioBase.helper.RadioBaseSuggestion;
import com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.alleno.gpsmovi.TestHost.app;
import static com.alleno.gpsmovi.TestHost.click;
import static com.alleno.gpsmovi.TestHost.loadSampleDatabase;
import static com.alleno.gpsmovi.TestHost.waitUntil;
import static com.alleno.gpsmovi.TestHost.row;
import static com.alleno.gpsmovi.TestHost.searchFor;
import static com.alleno.gpsmovi.searchRadioBase.ui.SearchRadioBaseActivityTest.openSearch;
import static org.junit.Assert.assertEquals;

/** In a JVM of its own: the suggestions are a static list that every search screen shares. */
@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionsTest {

    /**
     * suggestions_list is a view inside the floating search view's own layout, found through that
     * view.
     */
    private static RecyclerView suggestionsList(SearchRadioBaseActivity search) {
        return (RecyclerView) search.floatingSearchView.findViewById(R.id.suggestions_list);
    }

    private static List<String> suggestions(SearchRadioBaseActivity search) {
        List<String> bodies = new ArrayList<>();
        // The adapter's data set holds the suggestions in display order, and getBody gives the
        // text shown for each.
        for (SearchSuggestion suggestion : ((SearchSuggestionsAdapter) suggestionsList(search).getAdapter()).getDataSet()) {
            bodies.add(suggestion.getBody());
        }
        return bodies;
    }

    @Test
    public void typedQueryThatFoundBasesIsSuggestedForItsPrefixAndOnlyOnceAndTheHistoryKeepsEarlierRuns() throws Exception {
        // What an earlier run of the app saved.
        try (OutputStream saved = app().openFileOutput("suggestions.json", 0)) {
            // Mode 0 is MODE_PRIVATE, which replaces any earlier file; Gson writes a one-element
            // list holding bello, in the shape the app reads back.
            saved.write(new Gson().toJson(Collections.singletonList(new RadioBaseSuggestion("bello"))).getBytes());
        }
        loadSampleDatabase();
        ActivityController<SearchRadioBaseActivity> controller = openSearch(SearchRadioBaseActivity.FROM_SIGNAL_FRAGMENT);
        SearchRadioBaseActivity search = controller.get();
        // Medellin finds bases and is kept, stored lower-cased; Mzzz finds none and is never
        // stored, as the expected lists below show.
        searchFor(search, "Medellin");
        searchFor(search, "Mzzz");

        // Suggestions only show while the search bar has focus, so focus is set before typing the
        // prefix.
        search.floatingSearchView.setSearchFocused(true);
        ((EditText) search.floatingSearchView.findViewById(R.id.search_bar_text)).setText("m");
        // The list updates after the text change rather than at once, hence the wait.
        waitUntil(() -> suggestions(search).size() == 1);
        // Only medellin starts with m: bello from the saved file is filtered out, and Mzzz was
        // never stored.
        assertEquals("[medellin]", suggestions(search).toString());

        // Tapping a suggestion runs its search again, which fills the results with the four
        // matching bases.
        click(row(suggestionsList(search), 0));
        waitUntil(() -> search.searchResultsList.getAdapter().getItemCount() == 4);
        // Dropping and regaining focus shows the whole history: medellin once, although it was
        // searched twice, ahead of the entry from the earlier run.
        search.floatingSearchView.setSearchFocused(false);
        search.floatingSearchView.setSearchFocused(true);
        waitUntil(() -> !suggestions(search).isEmpty());
        assertEquals("[medellin, bello]", suggestions(search).toString());
        controller.destroy();
    }
}
