/*
 * Keeps a search history in a private JSON file and runs radio base lookups through DataHelper.
 * The static history list is loaded from the file on first use and handed to DataHelper for
 * suggestion filtering. Every outcome is reported only by posting a SearchRadioBaseEvent: type 0
 * for suggestions, 1 for radio bases found, 2 for nothing found or failure. A successful search
 * that was not flagged as a suggestion appends the query and rewrites the file.
 */
package com.alleno.gpsmovi.searchRadioBase;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.entities.BaseRadio;
import com.alleno.gpsmovi.lib.EventBus;
import com.alleno.gpsmovi.lib.GreenRobotEventBus;
import com.alleno.gpsmovi.searchRadioBase.events.SearchRadioBaseEvent;
import com.alleno.gpsmovi.searchRadioBase.helper.DataHelper;
import com.alleno.gpsmovi.searchRadioBase.helper.RadioBaseSuggestion;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class SearchRadioBaseRepositoryImpl implements SearchRadioBaseRepository {

    /**
     * Static, so every instance shares one history and the file is read at most once while the
     * list stays non-null.
     */
    private static ArrayList<RadioBaseSuggestion> radioBaseSuggestion;

    private Context context;

    private static String filename = "suggestions.json";

    SearchRadioBaseRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getAllSuggestions() {

          // findSuggestions passes no list to DataHelper, so the history reaches it only through
          // this setter and addSuggestion.
          radioBaseSuggestion = getInstance();
          DataHelper.setRadioBaseSuggestions(radioBaseSuggestion);
    }

    private ArrayList<RadioBaseSuggestion> getInstance() {

        // Lazy load: the file is parsed only when no list is held yet.
        if( radioBaseSuggestion == null )  {

           radioBaseSuggestion =  loadSuggestions();
        }
        return radioBaseSuggestion;

    }

    /**
     * A missing file gives an empty string, and Gson returns null for that instead of a list; then,
     * as for a truncated or broken file, the history starts empty.
     */
    private ArrayList<RadioBaseSuggestion> loadSuggestions() {

        String json = readFromFile();
        Type listType = new TypeToken<ArrayList<RadioBaseSuggestion>>() {}.getType();
        ArrayList<RadioBaseSuggestion> suggestions = null;
        try {
            suggestions = new Gson().fromJson(json, listType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return suggestions != null ? suggestions : new ArrayList<RadioBaseSuggestion>(10);
    }


    /**
     * Appends without checking for duplicates, then rewrites the whole file. The entry goes into a
     * new list, handed to DataHelper, so a filter still reading the old one on its worker thread is
     * not disturbed.
     */
    private void addSuggestion(String query) {
        radioBaseSuggestion = new ArrayList<>(getInstance());
        radioBaseSuggestion.add(new RadioBaseSuggestion(query));
        DataHelper.setRadioBaseSuggestions(radioBaseSuggestion);
        // The whole list is rewritten each time, so the file mirrors the in-memory history.
        saveSuggestions(radioBaseSuggestion);
    }

    private void saveSuggestions( ArrayList<RadioBaseSuggestion> radioBaseSuggestions ) {

        Gson gson = new Gson();
        String json = gson.toJson(radioBaseSuggestions);
        saveJSONObjectToInternalStorage( json, filename);
    }


    private String readFromFile() {

        StringBuilder stringBuffer = new StringBuilder();
        String json = "";
        try {

            BufferedReader inputReader = new BufferedReader(new InputStreamReader(context.openFileInput(filename)));
            String inputString;

            while (( inputString = inputReader.readLine()) != null) {

                // readLine strips line ends, so each one is put back as a newline.
                stringBuffer.append(inputString).append("\n");
            }
            inputReader.close();

            // Assigned only after the whole file is read, so a failure midway still returns an
            // empty string.
            json = stringBuffer.toString();


        } catch (IOException e) {
            // A missing file, the normal case before the first save, arrives here as
            // FileNotFoundException.
            e.printStackTrace();
        }

        return json;
    }


    private void saveJSONObjectToInternalStorage(String json, String fileName) {

        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE truncates any existing file, so the write below replaces the content
            // rather than appending to it.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (fos != null) {
            // Try-with-resources closes the stream even when the write throws.
            try (FileOutputStream stream = fos) {
                stream.write(json.getBytes());

            } catch (IOException e) {
                e.printStackTrace();

            }

        }

    }

    @Override
    public void findSuggestions(String query) {

        // Results arrive through the listener, not a return value, and are forwarded unchanged as
        // a type 0 event.
        DataHelper.findSuggestions(query, 5,
                new DataHelper.OnFindSuggestionsListener() {

                    @Override
                    public void onResults(List<RadioBaseSuggestion> results) {
                        // 0 -> Search suggestions
                        postEvent(0, results, "");
                    }

                });
    }


    @Override
    public void findBaseRadio(final Context context, final String query, final boolean isSuggestion) {

        // The context parameter shadows the field, so the error strings come from the caller's
        // context.
        DataHelper.findBaseRadio(context, query,
                new DataHelper.OnFindBaseRadioListener() {

                    @Override
                    public void onResults(List<BaseRadio> results) {
                        // Null means the lookup failed and empty means nothing matched; both post
                        // type 2, each with its own message.
                        if (results != null) {
                            if (results.size() == 0) {
                                // 2 -> Nothing found
                                postEvent(2, results, context.getString(R.string.error_not_find));

                            } else {
                                // 1 -> Base radio results
                                postEvent(1, results, null);
                                // Queries are saved only when isSuggestion is false, so a flagged
                                // search never adds a copy: abc with three matches and the flag
                                // false posts type 1 and appends abc, while the same search with
                                // the flag true posts type 1 only.
                                if(!isSuggestion) {
                                    addSuggestion(query);
                                }
                            }
                        } else {

                            // 2 -> On error
                            postEvent(2, null, context.getString(R.string.error_dont_found_database));
                        }
                    }
                });
    }


    /**
     * Results are attached only for types 0 and 1, so a type 2 event carries none; a null message
     * leaves the event's message unset.
     */
    private void postEvent(int type, List results, String errorMessage) {

        SearchRadioBaseEvent searchRadioBaseEvent = new SearchRadioBaseEvent();
        searchRadioBaseEvent.setEventType(type);
        // Setting Event Data
        switch (type) {
            case 0:
                searchRadioBaseEvent.setResults(results);
                break;
            case 1:
                searchRadioBaseEvent.setResults(results);
                break;
        }
        if (errorMessage != null) {
            searchRadioBaseEvent.setErrorMessage(errorMessage);
        }
        // Posting the event
        EventBus eventBus = GreenRobotEventBus.getInstance();
        eventBus.post(searchRadioBaseEvent);
    }
}
