/*
 * Reads reports.json from the app's private storage and parses it with Gson into a list of Report.
 * The outcome is posted on the shared event bus instead of being returned. Type 0 carries the list
 * on success. Type 1 carries a localized error message when the file is missing, unreadable or
 * malformed, or parses to null.
 */
package com.alleno.gpsmovi.sections.report;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.entities.Report;
import com.alleno.gpsmovi.lib.EventBus;
import com.alleno.gpsmovi.lib.GreenRobotEventBus;
import com.alleno.gpsmovi.sections.report.events.ReportEvent;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReportRepositoryImpl implements ReportRepository {


    /**
     * Used both to open the file and to resolve the error strings.
     */
    Context context;

    public ReportRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getAllReports() {

        String jsonReport = readFromFile("reports.json");
        if (jsonReport == null) {
            // readFromFile has already posted the error.
            return;
        }
        // An anonymous TypeToken subclass keeps the generic element type, so Gson builds Report
        // objects instead of untyped maps.
        Type listType = new TypeToken<ArrayList<Report>>(){}.getType();
        Gson gson = new Gson();
        // An empty string, or a truncated or broken file, becomes the error event; an empty JSON
        // array gives an empty list, posted as success.
        List<Report> reportList;
        try {
            reportList = gson.fromJson(jsonReport, listType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            reportList = null;
        }

        if (reportList == null){
            postEvent(1, context.getString(R.string.txt_error_reports_alone));
        }else {
            postEvent(0, reportList);
        }
    }

    /**
     * Permite leer un archivo del dispositivo
     * @param fileName Nombre del archivo
     * @return Contenido del archivo
     */
    private String readFromFile(String fileName) {
        // Null if opening or reading fails, once the error event is posted; callers never see the
        // exception.
        String ret = "";

        try {
            // openFileInput looks only in this app's internal files directory. A missing file
            // throws FileNotFoundException, which is handled below.
            InputStream inputStream = context.openFileInput(fileName);

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString = "";
            StringBuilder stringBuilder = new StringBuilder();

            // readLine strips line terminators and each line is rejoined with a newline, so
            // non-empty content always ends in one; JSON parsing ignores that whitespace.
            while ( (receiveString = bufferedReader.readLine()) != null ) {
                stringBuilder.append(receiveString).append("\n");
            }
            bufferedReader.close();

            ret = stringBuilder.toString();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            postEvent(1, context.getString(R.string.txt_error_reports_alone));
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            postEvent(1, context.getString(R.string.txt_error_in_device));
            return null;
        }

        return ret;
    }

    /**
     * Both overloads build a fresh event and post it on the shared bus; this one sets only the
     * message and leaves the list unset.
     */
    private void postEvent(int dataBaseEventType, String errorMessage) {
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setErrorMesage(errorMessage);
        reportEvent.setEventType(dataBaseEventType);
        EventBus eventBus = GreenRobotEventBus.getInstance();
        eventBus.post(reportEvent);
    }

    /**
     * This one sets only the list; the raw List parameter accepts the parsed List<Report>.
     */
    private void postEvent(int dataBaseEventType, List reportList) {
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setEventType(dataBaseEventType);
        reportEvent.setReporList(reportList);
        EventBus eventBus = GreenRobotEventBus.getInstance();
        eventBus.post(reportEvent);
    }
}
