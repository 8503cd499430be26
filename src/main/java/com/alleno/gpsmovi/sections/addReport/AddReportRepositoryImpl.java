/*
 * Keeps all saved reports as one JSON array in the app-private file reports.json. saveReport wraps
 * the BaseRadio in a Report stamped with the current time and loads the existing list through
 * getOldReports. It then appends the new report, serialises the whole list with Gson, writes it
 * back, and posts an AddReportEvent of type 0 or 1 on the shared event bus. The reportList field
 * carries the loaded list from getOldReports into saveReport, so each save must load before it
 * appends.
 */
package com.alleno.gpsmovi.sections.addReport;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.alleno.gpsmovi.entities.BaseRadio;
import com.alleno.gpsmovi.entities.Report;
import com.alleno.gpsmovi.lib.EventBus;
import com.alleno.gpsmovi.lib.GreenRobotEventBus;
import com.alleno.gpsmovi.sections.addReport.events.AddReportEvent;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddReportRepositoryImpl implements AddReportRepository {
    Context context;
    private static String filename="reports.json";
    /**
     * getOldReports overwrites this on every call, with either the parsed list or null; saveReport
     * replaces a null with a fresh list.
     */
    List<Report> reportList;

    public AddReportRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public void saveReport(BaseRadio baseRadio) {

        Report report = createReport(baseRadio);

        // Example: a file holding two reports gives a list of two, and this save writes three; a
        // missing or unparsable file starts a new list of one.
        if(getOldReports()){
            reportList.add(report);
        }else{
            reportList = new ArrayList<>();
            reportList.add(report);
        }

        Gson gson = new Gson();
        String json = gson.toJson(reportList);
        // The whole list is rewritten on each save; MODE_PRIVATE replaces the previous file
        // content. Type 0 is what the presenter treats as success.
        if (saveJSONObjectToInternalStorage(json, filename)) {
            postEvent(0);
        } else {
            postEvent(1, "Error in device");
        }
    }



    @NonNull
    private Report createReport(BaseRadio baseRadio) {
        String date = getDate();
        // The site ID and name are copied out as the Report's own fields, and the full BaseRadio
        // is also stored inside it, so it is serialised within each entry.
        return new Report(
                baseRadio.getMTX_SITE_ID(),
                baseRadio.getNAME(),
                date,
                "REPORTE",
                baseRadio);
    }

    private String getDate() {
        long milliseconds = System.currentTimeMillis();
        Locale spanish = new Locale("es" ,"ES");
        // The es-ES locale makes the month abbreviation Spanish, and HH gives hours on the 24-hour
        // clock.
        SimpleDateFormat sdf = new SimpleDateFormat ("MMM dd,yyyy HH:mm",spanish);
        Date resultdate = new Date(milliseconds);
        return sdf.format(resultdate);
    }

    /**
     * Returns true only when the file parsed into a non-null list; the list is left in reportList
     * rather than returned.
     */
    public boolean getOldReports(){
        String input = readFromFile(filename);
        Type listType = new TypeToken<ArrayList<Report>>(){}.getType();
        // Gson returns null for empty input, which is what readFromFile yields when the file
        // cannot be read; a truncated or broken file counts as unreadable too.
        try {
            reportList = new Gson().fromJson(input,listType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            reportList = null;
        }
        if(reportList==null){
            return false;
        }else{
            return true;
        }
    }

    private String readFromFile(String filename) {

        String ret = "";

        try {

            // openFileInput reads from the app's private files directory, the same place
            // saveJSONObjectToInternalStorage writes with openFileOutput.
            InputStream inputStream = context.openFileInput(filename);

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString = "";
            StringBuilder stringBuilder = new StringBuilder();

            while ( (receiveString = bufferedReader.readLine()) != null ) {
                // readLine strips line endings, so each one is added back and the text keeps its
                // lines.
                stringBuilder.append(receiveString).append("\n");
            }
            bufferedReader.close();

            ret = stringBuilder.toString();
        }
        catch (FileNotFoundException e) {
            // No reports file yet: the first save starts it, so this is no failure.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure other than a missing file is reported at once as event type 1, and
            // the empty result then makes saveReport start a new list.
            postEvent(1, "Error in device");
        }

        return ret;
    }


    /**
     * Returns true only when the file opened and the whole string was written; try-with-resources
     * closes the stream on both paths.
     */
    private boolean saveJSONObjectToInternalStorage(String jsonString, String filename) {

        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(filename,
                    Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fos != null) {
            try (FileOutputStream stream = fos) {
                // getBytes() encodes with the platform default charset.
                stream.write(jsonString.getBytes());
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void postEvent(int type) {
        postEvent(type,null);
    }

    /**
     * The message is set only when it is non-null, so a success event carries none.
     */
    private void postEvent(int type, String errorMessage) {
        AddReportEvent addReportEvent = new AddReportEvent();
        addReportEvent.setEventType(type);
        if(errorMessage!=null){
            addReportEvent.setErrorMessage(errorMessage);
        }
        // This is the same singleton the presenter registers with, so this post reaches it.
        EventBus eventBus = GreenRobotEventBus.getInstance();
        eventBus.post(addReportEvent);
    }
}
