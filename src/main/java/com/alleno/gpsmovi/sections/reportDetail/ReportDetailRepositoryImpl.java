/*
 * Deletes a report by loading every saved report from a JSON file, removing the first one whose
 * date matches, and writing the list back. The outcome is not returned; it is posted on the shared
 * event bus as type 0 on success or 1 on failure.
 */
package com.alleno.gpsmovi.sections.reportDetail;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alleno.gpsmovi.entities.Report;
import com.alleno.gpsmovi.lib.EventBus;
import com.alleno.gpsmovi.lib.GreenRobotEventBus;
import com.alleno.gpsmovi.lib.HandleJson;
import com.alleno.gpsmovi.sections.reportDetail.events.ReportDetailEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * @{ Repository Report Detail Implementation }
 */

public class ReportDetailRepositoryImpl implements ReportDetailRepository {

    private static String filename = "reports.json";
    Context context;


    public ReportDetailRepositoryImpl(Context context) {
        this.context = context;
    }

    private void postEvent(int type) {
        postEvent(type, null);
    }

    @Override
    public void delete(Report reportToDelete) {
       HandleJson handleJson = new HandleJson(filename, context);

        // The TypeToken keeps the ArrayList<Report> element type, so Gson builds Report objects
        // rather than generic maps.
        Type listType = new TypeToken<ArrayList<Report>>(){}.getType();
        Gson gson = new Gson();
        String json = handleJson.readFromFile();
        ArrayList<Report> reports = gson.fromJson(json, listType);
        reports = remove(reports, reportToDelete);
        json = gson.toJson(reports);
        handleJson.saveJSONObjectToInternalStorage(json);

        // Only the write's error flag decides the result. No message is attached, so the view
        // shows its default text.
        if(!handleJson.isError()){
            postEvent(0);
        }else{
            postEvent(1);
        }
    }



    /**
     * Matches on date alone and removes only the first match. It breaks at once, so the loop never
     * continues over the shortened list; no match leaves the list unchanged.
     */
    private  ArrayList<Report> remove (ArrayList<Report> reports, Report reportToDelete){
        int i=0;
        for (Report report : reports) {
           boolean isEquals = report.getDate().equals(reportToDelete.getDate());
            if(isEquals){
                reports.remove(i);
                break;
            }
           i++;
        }
        return reports;
    }

    private void postEvent(int type, String errorMessage) {
        ReportDetailEvent signInEvent = new ReportDetailEvent();
        signInEvent.setEventType(type);
        if (errorMessage != null) {
            signInEvent.setErrorMessage(errorMessage);
        }
        EventBus eventBus = GreenRobotEventBus.getInstance();
        eventBus.post(signInEvent);
    }
}
