/*
 * Robolectric tests of the radio-base search screen. Each test loads the sample database first,
 * then opens the activity through openSearch with an intent whose MSG_TYPE extra names the calling
 * screen. It types a query with searchFor and reads the result rows back out of the RecyclerView.
 * The caller type decides where a picked base goes: from the signal screen it becomes the activity
 * result, and from the reports screen it starts the new-report screen. openSearch is public and
 * static so the other search test classes open the screen the same way.
 */
package com.alleno.gpsmovi.searchRadioBase.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.entities.BaseRadio;
import com.alleno.gpsmovi.sections.addReport.ui.AddReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;
import java.util.TreeSet;

import static com.alleno.gpsmovi.TestHost.app;
import static com.alleno.gpsmovi.TestHost.click;
import static com.alleno.gpsmovi.TestHost.loadSampleDatabase;
import static com.alleno.gpsmovi.TestHost.row;
import static com.alleno.gpsmovi.TestHost.searchFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchRadioBaseActivityTest {
    /**
     * Set only by open, and destroy calls it unconditionally, so every test here must call open
     * before it ends.
     */
    private ActivityController<SearchRadioBaseActivity> controller;
    private SearchRadioBaseActivity search;

    /**
     * Runs before each test, so every search sees the same sample bases.
     */
    @Before
    public void database() throws Exception {
        loadSampleDatabase();
    }

    @After
    public void destroy() {
        controller.destroy();
    }

    private void open(int type) {
        controller = openSearch(type);
        search = controller.get();
    }

    /** Opens the search as the screen of the given type does. */
    public static ActivityController<SearchRadioBaseActivity> openSearch(int type) {
        // setup() takes the activity through create, start and resume, so its views and search box
        // exist when the controller is returned.
        return Robolectric.buildActivity(SearchRadioBaseActivity.class,
                new Intent().putExtra(SearchRadioBaseActivity.MSG_TYPE, type)).setup();
    }

    private String resultText(int position, int textId) {
        // The cast assumes the given id names a TextView inside that row's layout.
        return ((TextView) row(search.searchResultsList, position).findViewById(textId)).getText().toString();
    }

    private Set<String> resultNames() {
        // A TreeSet sorts the names and drops repeats, so the assertion does not depend on adapter
        // order; two bases with the same name would count once.
        Set<String> names = new TreeSet<>();
        for (int i = 0; i < search.searchResultsList.getAdapter().getItemCount(); i++) {
            names.add(resultText(i, R.id.txt_search_radio_base_name));
        }
        return names;
    }

    @Test
    public void nameSearchListsBasesOfTheThreeTechnologiesAndThePickGoesBackToTheSignalScreen() {
        open(SearchRadioBaseActivity.FROM_SIGNAL_FRAGMENT);
        // Opened from the signal screen, the suggestion view stays hidden; the reports-screen test
        // below expects it visible.
        assertEquals(View.INVISIBLE, search.searchRadioBaseSuggestion.getVisibility());

        // A lower-case query finds capitalised names, so the match ignores case.
        searchFor(search, "medellin");

        assertEquals("[Medellin Centro, Medellin Estadio, Medellin Laureles, Medellin Poblado]",
                resultNames().toString());
        String technologies = "";
        // Joins the more-info text of all four rows, so each technology only has to appear in one
        // of them.
        for (int i = 0; i < 4; i++) {
            technologies += resultText(i, R.id.txt_search_radio_base_more_info);
        }
        assertTrue(technologies.contains("GSM") && technologies.contains("UMTS") && technologies.contains("LTE"));

        // The id is read before the click so the returned base can be matched against the row that
        // was tapped.
        String siteId = resultText(0, R.id.txt_search_radio_base_id);
        click(row(search.searchResultsList, 0));
        // From the signal screen the pick comes back as the activity result, with the base under
        // the key baseRadio.
        assertEquals(SearchRadioBaseActivity.SEARCH_RADIOBASE_OK, shadowOf(search).getResultCode());
        BaseRadio picked = (BaseRadio) shadowOf(search).getResultIntent().getSerializableExtra("baseRadio");
        assertEquals(siteId, picked.getMTX_SITE_ID());
    }

    @Test
    public void siteIdSearchFromTheReportsScreenOpensTheNewReportWithThePick() {
        open(SearchRadioBaseActivity.FROM_REPORT_FRAGMENT);
        assertEquals(View.VISIBLE, search.searchRadioBaseSuggestion.getVisibility());

        // Part of a site id, typed in lower case, also finds a base; here only RIO001 matches.
        searchFor(search, "rio0");

        assertEquals("[Rionegro Aeropuerto]", resultNames().toString());
        click(row(search.searchResultsList, 0));
        // From the reports screen the pick starts AddReportActivity instead of setting a result.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(AddReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RIO001", ((BaseRadio) next.getSerializableExtra("baseRadio")).getMTX_SITE_ID());
    }

    @Test
    public void queryThatMatchesNothingOrAnEmptyQueryShowsNotFoundAndClearsTheResults() {
        open(SearchRadioBaseActivity.FROM_SIGNAL_FRAGMENT);
        searchFor(search, "bello");
        // This first search fills the list, so the miss that follows has results to clear.
        assertEquals(1, search.searchResultsList.getAdapter().getItemCount());

        searchFor(search, "zzz");
        assertEquals(app().getString(R.string.error_not_find), search.searchRadioBaseError.getText().toString());
        assertEquals(0, search.searchResultsList.getAdapter().getItemCount());

        searchFor(search, "bello");
        // A matching query hides the error again, and the empty query after it shows it once more.
        assertEquals(View.INVISIBLE, search.searchRadioBaseError.getVisibility());
        searchFor(search, "");
        assertEquals(View.VISIBLE, search.searchRadioBaseError.getVisibility());
        assertEquals(0, search.searchResultsList.getAdapter().getItemCount());
    }
}
