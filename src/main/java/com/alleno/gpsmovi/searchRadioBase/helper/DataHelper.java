/*
 * Holds the static data behind the radio base search: a list of name suggestions supplied from
 * outside, and three GeoJSON layers for GSM, LTE and UMTS sites. Both searches run through an
 * android.widget.Filter, so matching happens in performFiltering on a worker thread, and
 * publishResults hands the result to the listener on the UI thread. setRadioBaseSuggestions must
 * run before findSuggestions, getHistory or resetSuggestionsHistory, since each of them iterates
 * the list directly. getHistory marks suggestions as history and findSuggestions clears those
 * marks, so the flag reflects whichever of the two ran last.
 */
package com.alleno.gpsmovi.searchRadioBase.helper;

import android.content.Context;
import android.widget.Filter;

import com.google.maps.android.geojson.GeoJsonFeature;
import com.google.maps.android.geojson.GeoJsonLayer;
import com.alleno.gpsmovi.entities.BaseRadio;
import com.alleno.gpsmovi.lib.MyGeoJsonLayers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DataHelper {

    /**
     * Shared by every caller and null until setRadioBaseSuggestions is called. Entries are changed
     * in place whenever their history flag is set or cleared.
     */
    private static List<RadioBaseSuggestion> radioBaseSuggestions;

    /**
     * All three are assigned together by loadLayers on the first findBaseRadio call and kept in
     * these static fields afterwards.
     */
    private static GeoJsonLayer layerGsm;
    private static GeoJsonLayer layerLte;
    private static GeoJsonLayer layerUmts;

    /**
     * Stores the caller's list by reference, so later changes to that list are seen by every
     * search.
     */
    public static void setRadioBaseSuggestions(List<RadioBaseSuggestion> aRadioBaseSuggestions) {
        radioBaseSuggestions = aRadioBaseSuggestions;
    }

    /**
     * Finds suggestions whose body starts with query, ignoring case, and hands at most limit of
     * them to listener; a limit of -1 means no cap. Example: with bodies "alpha", "alpine" and
     * "beta", query "AL" and limit 1, only "alpha" is returned, because the loop stops after the
     * first match.
     */
    public static void findSuggestions(final String query, final int limit,
            final OnFindSuggestionsListener listener) {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // Clears every history flag first, so suggestions returned for a typed query lose
                // the history mark that getHistory set.
                resetSuggestionsHistory();
                List<RadioBaseSuggestion> suggestionList = new ArrayList<>();

                // A null or empty query skips matching and yields an empty list.
                if (!(constraint == null || constraint.length() == 0)) {
                    for (RadioBaseSuggestion suggestion : radioBaseSuggestions) {

                        if (suggestion.getBody().toUpperCase()
                                .startsWith(constraint.toString().toUpperCase())) {
                            suggestionList.add(suggestion);
                            // Checked right after each add, so the list never grows past limit.
                            if (limit != -1 && suggestionList.size() == limit) {
                                break;
                            }
                        }
                    }
                }

                FilterResults results = new FilterResults();
                // Moves suggestions flagged as history toward the front; the comparator answers -1
                // whenever the left item is history and 0 otherwise.
                Collections.sort(suggestionList, new Comparator<RadioBaseSuggestion>() {
                    @Override
                    public int compare(RadioBaseSuggestion lhs, RadioBaseSuggestion rhs) {
                        return lhs.getIsHistory() ? -1 : 0;
                    }
                });
                results.values = suggestionList;
                results.count = suggestionList.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (listener != null) {
                    // results.values always holds the List built in performFiltering, so the cast
                    // matches.
                    listener.onResults((List<RadioBaseSuggestion>) results.values);
                }
            }
        };

        // Returns at once; the listener is called later, when filtering completes.
        filter.filter(query);
    }

    /**
     * Returns the first count suggestions in list order and flags each as history, which changes
     * the shared objects themselves. Example: with five stored suggestions and count 3, the first
     * three are flagged and returned. With count 0, or a count above five, the size never equals
     * count, so all five are returned.
     */
    public static List<RadioBaseSuggestion> getHistory(int count) {

        List<RadioBaseSuggestion> suggestionList = new ArrayList<>();
        RadioBaseSuggestion radioBaseSuggestion;

        for (int i = 0; i < radioBaseSuggestions.size(); i++) {
            radioBaseSuggestion = radioBaseSuggestions.get(i);
            radioBaseSuggestion.setIsHistory(true);
            suggestionList.add(radioBaseSuggestion);
            if (suggestionList.size() == count) {
                break;
            }
        }
        return suggestionList;
    }

    /**
     * Loads the layers if needed, then collects every GSM, UMTS and LTE feature whose NAME or
     * MTX_SITE_ID starts with query, ignoring case. Each match is wrapped in a BaseRadio. Results
     * keep that layer order and have no cap on their number. A null or empty query gives an empty
     * list.
     */
    public static void findBaseRadio(Context context, final String query,
            final OnFindBaseRadioListener listener) {

        // Runs on the calling thread before filtering starts, so the layers are in place when
        // performFiltering reads them.
        initBaseRadioWrapperList(context);

        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                List<BaseRadio> suggestionList = new ArrayList<>();


                if (!(constraint == null || constraint.length() == 0)) {


                    Iterable<GeoJsonFeature> features = layerGsm.getFeatures();
                    for (GeoJsonFeature baseRadio : features){

                        // Either property may match; a feature that matches on both is still added
                        // only once, because the two tests are joined by ||.
                        if (baseRadio.getProperty("NAME").toUpperCase()
                                .startsWith(constraint.toString().toUpperCase())
                                || baseRadio.getProperty("MTX_SITE_ID").toUpperCase()
                                .startsWith(constraint.toString().toUpperCase())) {

                            suggestionList.add(new BaseRadio(baseRadio));
                        }
                    }

                    // Same test over the UMTS features, appended after the GSM matches.
                    Iterable<GeoJsonFeature> featuresUmts = layerUmts.getFeatures();
                    for (GeoJsonFeature baseRadio : featuresUmts){

                        if (baseRadio.getProperty("NAME").toUpperCase()
                                .startsWith(constraint.toString().toUpperCase())
                                || baseRadio.getProperty("MTX_SITE_ID").toUpperCase()
                                .startsWith(constraint.toString().toUpperCase())) {

                            suggestionList.add(new BaseRadio(baseRadio));
                        }
                    }

                    // LTE matches come last in the result list.
                    Iterable<GeoJsonFeature> featuresLte = layerLte.getFeatures();
                    for (GeoJsonFeature baseRadio : featuresLte){

                        if (baseRadio.getProperty("NAME").toUpperCase()
                                .startsWith(constraint.toString().toUpperCase())
                                || baseRadio.getProperty("MTX_SITE_ID").toUpperCase()
                                .startsWith(constraint.toString().toUpperCase())) {

                            suggestionList.add(new BaseRadio(baseRadio));
                        }
                    }

                }

                FilterResults results = new FilterResults();
                results.values = suggestionList;
                results.count = suggestionList.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (listener != null) {
                    listener.onResults((List<BaseRadio>) results.values);
                }
            }
        };

        filter.filter(query);
    }

    /**
     * Only layerGsm is checked because loadLayers assigns all three layers together.
     * MyGeoJsonLayers.getInstance is called with the context before loadLayers reads the static
     * getters.
     */
    private static void initBaseRadioWrapperList(Context context) {
        if (layerGsm == null){
            MyGeoJsonLayers.getInstance(context);
            loadLayers();
        }
    }

    private static void loadLayers() {
        layerGsm = MyGeoJsonLayers.getLayerGsm();
        layerLte = MyGeoJsonLayers.getLayerLte();
        layerUmts = MyGeoJsonLayers.getLayerUmts();
    }

    /**
     * Unflags every stored suggestion. Also called at the start of each findSuggestions filtering
     * pass.
     */
    public static void resetSuggestionsHistory() {
        for (RadioBaseSuggestion radioBaseSuggestion : radioBaseSuggestions) {
            radioBaseSuggestion.setIsHistory(false);
        }
    }


    /**
     * Receives the matched suggestions from publishResults, on the UI thread.
     */
    public interface OnFindSuggestionsListener {
        public void onResults(List<RadioBaseSuggestion> results);
    }

    public interface OnFindBaseRadioListener {
        public void onResults(List<BaseRadio> results);
    }
}
