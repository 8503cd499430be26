/*
 * Search screen for radio bases, opened from another screen that names itself through the MSG_TYPE
 * extra. onCreate binds the views, stores that origin in a static field and creates the presenter.
 * The presenter calls back through the SearchRadioBaseView methods to set up the search bar and
 * results list, swap suggestions, and show progress or errors. A chosen radio base goes back
 * through sendResultToFragment and the home action through sendToFragment; both pick their intent
 * by the stored origin and then finish the activity.
 */
package com.alleno.gpsmovi.searchRadioBase.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.arlib.floatingsearchview.util.Util;
import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.entities.BaseRadio;
import com.alleno.gpsmovi.searchRadioBase.SearchRadioBasePresenter;
import com.alleno.gpsmovi.searchRadioBase.SearchRadioBasePresenterImpl;
import com.alleno.gpsmovi.searchRadioBase.helper.DataHelper;
import com.alleno.gpsmovi.searchRadioBase.helper.RadioBaseSuggestion;
import com.alleno.gpsmovi.searchRadioBase.helper.SearchBaseRadioAdapter;
import com.alleno.gpsmovi.sections.addReport.ui.AddReportActivity;
import com.alleno.gpsmovi.sections.map.ui.MapFragment;
import com.alleno.gpsmovi.sections.report.ui.ReportFragment;
import com.alleno.gpsmovi.sections.signal.ui.SignalFragment;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchRadioBaseActivity extends AppCompatActivity implements SearchRadioBaseView {
    //constants
    public static final String MSG_TYPE = "com.alleno.gpsmovi.searchRadioBase.ui.MESSAGE";
    /**
     * Bundle key under which the chosen BaseRadio is stored as a Serializable.
     */
    public static final String SERIALIZABLE_KEY = "baseRadio";
    /**
     * Origin codes read from the MSG_TYPE extra. FROM_DEFAULT is used when the extra is absent,
     * and in that case neither result method sets a result.
     */
    public static final int FROM_DEFAULT = 0;
    public static final int FROM_REPORT_FRAGMENT = 1;
    public static final int FROM_MAP_FRAGMENT = 2;
    public static final int FROM_SIGNAL_FRAGMENT = 3;
    /**
     * Result codes passed to setResult: OK when a radio base was chosen, CANCEL when the home
     * action closed the screen.
     */
    public static final int SEARCH_RADIOBASE_OK = 4;
    public static final int SEARCH_RADIOBASE_CANCEL = 5;


    @BindView(R.id.search_results_list)
    public RecyclerView searchResultsList;
    @BindView(R.id.floating_search_view)
    public FloatingSearchView floatingSearchView;
    @BindView(R.id.search_radio_base_error)
    TextView searchRadioBaseError;
    @BindView(R.id.search_radio_base_suggestion)
    TextView searchRadioBaseSuggestion;


    private SearchRadioBasePresenter searchRadioBasePresenter;

    /**
     * Static, so every instance of this activity shares it; each onCreate and each setType call
     * overwrites it.
     */
    private static int type;

    private boolean mIsDarkSearchTheme = false;
    /**
     * The last query searched or picked; onFocusCleared shows it as the bar title.
     */
    private String mLastQuery = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_radio_base);

        // Binds the annotated views before anything below uses them; showSuggestion, for one,
        // reads searchRadioBaseSuggestion.
        ButterKnife.bind(this);

        // A missing extra falls back to FROM_DEFAULT.
        type = getIntent().getIntExtra(MSG_TYPE, FROM_DEFAULT);

        searchRadioBasePresenter = new SearchRadioBasePresenterImpl(this, getBaseContext());
        searchRadioBasePresenter.onShow();
        showSuggestion(type);
    }

    /**
     * The hint is visible only for FROM_REPORT_FRAGMENT. In every other case INVISIBLE hides it
     * but keeps its layout space.
     */
    private void showSuggestion(int type) {
        if (type == FROM_REPORT_FRAGMENT) {
            searchRadioBaseSuggestion.setVisibility(View.VISIBLE);
        } else {
            searchRadioBaseSuggestion.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press first clears focus from the search bar; the activity closes only when
        // setSearchFocused(false) returns false.
        if (!floatingSearchView.setSearchFocused(false)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is notified after the superclass teardown.
        searchRadioBasePresenter.onDestroy();
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        SearchRadioBaseActivity.type = type;
    }


    @Override
    public void sendResultToFragment(BaseRadio radioBase) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SERIALIZABLE_KEY, radioBase);
        Intent intent;

        switch (type) {
            case FROM_REPORT_FRAGMENT:
                intent = new Intent(this, AddReportActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case FROM_MAP_FRAGMENT:
                intent = new Intent(this, MapFragment.class);
                intent.putExtras(bundle);
                setResult(SEARCH_RADIOBASE_OK, intent);
                break;
            case FROM_SIGNAL_FRAGMENT:
                intent = new Intent(this, SignalFragment.class);
                intent.putExtras(bundle);
                setResult(SEARCH_RADIOBASE_OK, intent);
                break;
            default:
                break;

        }
        finish();

    }

    /**
     * Called by the home action. For each known origin it sets SEARCH_RADIOBASE_CANCEL with no
     * extras, then finishes; FROM_DEFAULT finishes without setting a result.
     */
    private void sendToFragment() {

        Intent intent;

        switch (type) {
            case FROM_REPORT_FRAGMENT:
                intent = new Intent(this, ReportFragment.class);
                setResult(SEARCH_RADIOBASE_CANCEL, intent);
                break;
            case FROM_MAP_FRAGMENT:
                intent = new Intent(this, MapFragment.class);
                setResult(SEARCH_RADIOBASE_CANCEL, intent);
                break;
            case FROM_SIGNAL_FRAGMENT:
                intent = new Intent(this, SignalFragment.class);
                setResult(SEARCH_RADIOBASE_CANCEL, intent);
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    public void showError(String msg) {

        searchRadioBaseError.setText(msg);
        searchRadioBaseError.setVisibility(View.VISIBLE);

    }

    /**
     * Hides the suggestion hint as well as the error.
     */
    @Override
    public void dismissError() {
        searchRadioBaseError.setVisibility(View.INVISIBLE);
        searchRadioBaseSuggestion.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProgress() {
        floatingSearchView.showProgress();
    }

    @Override
    public void dismissProgress() {
        floatingSearchView.hideProgress();
    }

    /**
     * Installs every search bar callback; each setter gives the bar one listener.
     */
    @Override
    public void setupFloatingSearch() {
        floatingSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {

                // Clearing the text of a non-empty query empties the list without a lookup. Every
                // other change, including empty to empty, shows progress and asks the presenter
                // for suggestions.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    floatingSearchView.clearSuggestions();
                } else {
                    floatingSearchView.showProgress();
                    searchRadioBasePresenter.findSuggestions(newQuery);
                }
            }
        });

        floatingSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

                RadioBaseSuggestion radioBaseSuggestion = (RadioBaseSuggestion) searchSuggestion;
                // Passing true marks a lookup started from a picked suggestion; onSearchAction
                // passes false for a typed query.
                searchRadioBasePresenter
                        .findBaseRadio(getBaseContext(), radioBaseSuggestion.getBody(), true);
                showProgress();
                mLastQuery = searchSuggestion.getBody();
            }

            @Override
            public void onSearchAction(String query) {
                mLastQuery = query;
                searchRadioBasePresenter.findBaseRadio(getBaseContext(), query, false);
                showProgress();
            }
        });


        floatingSearchView.setOnFocusChangeListener(
                new FloatingSearchView.OnFocusChangeListener() {
                    // DataHelper.getHistory(3) returns up to the first three stored suggestions
                    // and flags them as history, so the bind callback gives them the history icon.
                    @Override
                    public void onFocus() {
                        //show history suggestions when search bar gains focus
                        floatingSearchView.swapSuggestions(DataHelper.getHistory(3));
                    }

                    @Override
                    public void onFocusCleared() {

                        //set the title of the bar so that when focus is returned a new query begins
                        floatingSearchView.setSearchBarTitle(mLastQuery);
                    }
                });

        floatingSearchView
                .setOnLeftMenuClickListener(new FloatingSearchView.OnLeftMenuClickListener() {
                    // Opening and closing the left menu trigger no action here.
                    @Override
                    public void onMenuOpened() {

                    }

                    @Override
                    public void onMenuClosed() {

                    }
                });

        floatingSearchView
                .setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
                    // The home button cancels the search through sendToFragment.
                    @Override
                    public void onHomeClicked() {
                        sendToFragment();
                    }
                });

        //Show the history icon and highlight the typed query inside each suggestion
        floatingSearchView.setOnBindSuggestionCallback(new SearchSuggestionsAdapter.OnBindSuggestionCallback() {
            @Override
            public void onBindSuggestion(View suggestionView, ImageView leftIcon, TextView textView,
                    SearchSuggestion item, int itemPosition) {


                RadioBaseSuggestion radioBaseSuggestion = (RadioBaseSuggestion) item;

                // Colors depend on mIsDarkSearchTheme; the light-theme values apply while it is
                // false.
                String textColor = mIsDarkSearchTheme ? "#ffffff" : "#000000";
                String textLight = mIsDarkSearchTheme ? "#bfbfbf" : "#787878";

                // Both branches set the icon because suggestion rows are reused: a non-history row
                // must clear any history icon a previous item left behind.
                if (radioBaseSuggestion.getIsHistory()) {
                    leftIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.ic_history_black_24dp, null));
                    Util.setIconColor(leftIcon, Color.parseColor(textColor));
                    leftIcon.setAlpha(.36f);
                } else {
                    leftIcon.setAlpha(0.f);
                    leftIcon.setImageDrawable(null);
                }

                textView.setTextColor(Color.parseColor(textColor));
                // Wraps the first literal occurrence of the current query in a lighter font tag.
                // Pattern.quote and Matcher.quoteReplacement stop regex characters or $ in the
                // query from being interpreted. Matching is case-sensitive against the lowercase
                // body: body "abc" with query "ab" becomes <font color="#787878">ab</font>c, while
                // query "AB" leaves it unchanged.
                String text = radioBaseSuggestion.getBody()
                        .replaceFirst(Pattern.quote(floatingSearchView.getQuery()),
                                Matcher.quoteReplacement("<font color=\"" + textLight + "\">"
                                        + floatingSearchView.getQuery() + "</font>"));
                textView.setText(Html.fromHtml(text));

            }

        });

        floatingSearchView.setOnSuggestionsListHeightChanged(new FloatingSearchView.OnSuggestionsListHeightChanged() {
            @Override
            public void onSuggestionsListHeightChanged(float newHeight) {
                // Moves the results list down by the height of the suggestions so they do not
                // cover it.
                searchResultsList.setTranslationY(newHeight);
            }
        });
    }

    @Override
    public void setupResultsList(SearchBaseRadioAdapter searchBaseRadioAdapter) {
        searchResultsList.setAdapter(searchBaseRadioAdapter);
        searchResultsList.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void swapSuggestions(List<SearchSuggestion> results) {
        floatingSearchView.swapSuggestions(results);
        floatingSearchView.hideProgress();

    }


}
