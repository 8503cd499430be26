/*
 * Forwards each load request to a MapRepositoryImpl that it creates itself, so the interactor
 * holds no state beyond that repository.
 */
package com.alleno.gpsmovi.sections.map;

import android.content.Context;

public class MapInteractorImpl implements MapInteractor {

    private MapRepository mapRepository;

    public MapInteractorImpl() {
        this.mapRepository = new MapRepositoryImpl();
    }

    @Override
    public void getBaseRadioDatabase(Context context) {
        mapRepository.getBaseRadioDatabase(context);
    }
}
