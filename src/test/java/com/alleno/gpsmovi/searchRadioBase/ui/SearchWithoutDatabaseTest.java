package com.alleno.gpsmovi.searchRadioBase.ui;

import com.alleno.gpsmovi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.alleno.gpsmovi.TestHost.app;
import static com.alleno.gpsmovi.TestHost.searchFor;
import static com.alleno.gpsmovi.searchRadioBase.ui.SearchRadioBaseActivityTest.openSearch;
import static org.junit.Assert.assertEquals;

/** In a JVM of its own: the search keeps the layers it once found, and here no CSV was ever loaded. */
@RunWith(RobolectricTestRunner.class)
public class SearchWithoutDatabaseTest {

    @Test
    public void withNoLayersTheSearchShowsTheNoDatabaseError() {
        ActivityController<SearchRadioBaseActivity> controller = openSearch(SearchRadioBaseActivity.FROM_SIGNAL_FRAGMENT);

        searchFor(controller.get(), "med");

        assertEquals(app().getString(R.string.error_dont_found_database),
                controller.get().searchRadioBaseError.getText().toString());
        controller.destroy();
    }
}
