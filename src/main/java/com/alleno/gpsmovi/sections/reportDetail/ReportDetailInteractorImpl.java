/*
 * Forwards report deletion to a repository that it builds from the given Android context. Nothing
 * is returned; the outcome arrives later as an event.
 */
package com.alleno.gpsmovi.sections.reportDetail;

import android.content.Context;

import com.alleno.gpsmovi.entities.Report;

/**
 * @{ Interactor Report Detail Implementation}
 */

public class ReportDetailInteractorImpl implements  ReportDetailInteractor{

    private ReportDetailRepository reportDetailRepository;

    public ReportDetailInteractorImpl (Context context){
        reportDetailRepository = new ReportDetailRepositoryImpl(context);

    }

    @Override
    public void delete(Report reportToDelete) {
        reportDetailRepository.delete(reportToDelete);
    }
}
