/*
 * Forwards both steps unchanged to a repository it creates itself, so each interactor, and through
 * it each presenter, owns a separate repository and the context stored there.
 */
package com.alleno.gpsmovi.control;

import android.content.Context;

public class ControlInteractorImpl implements ControlInteractor {
	private ControlRepository controlRepository;

	public ControlInteractorImpl() {
		controlRepository = new ControlRepositoryImpl();
	}

	@Override
	public void parseCSVToJson(Context context) {
		controlRepository.parseCSVToJson(context);
	}

	@Override
	public void createLayers(Context context) {
		controlRepository.createLayers(context);
	}
}
