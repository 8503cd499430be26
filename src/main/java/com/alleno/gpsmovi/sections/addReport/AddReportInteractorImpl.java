/*
 * Passes each save request straight to an AddReportRepositoryImpl that it builds from the given
 * Context. It adds no logic of its own, so every result comes back as an event posted by the
 * repository.
 */
package com.alleno.gpsmovi.sections.addReport;

import android.content.Context;

import com.alleno.gpsmovi.entities.BaseRadio;

public class AddReportInteractorImpl implements AddReportInteractor {
    private AddReportRepository addReportRepository;

    public AddReportInteractorImpl(Context context) {
        addReportRepository = new AddReportRepositoryImpl(context);
    }
    @Override
    public void saveReport(BaseRadio baseRadio) {
        addReportRepository.saveReport(baseRadio);
    }
}
