/*
 * Drives the control screen through a two-step job: a view action starts CSV conversion, the bus
 * result of that step starts layer creation, and the final event updates the view or shows an
 * error. Events reach this presenter only while it is registered, between onCreate and onDestroy.
 * The view must be an Activity, since its base context is passed down to the repository.
 */
package com.alleno.gpsmovi.control;

import android.app.Activity;

import com.alleno.gpsmovi.control.events.ControlEvent;
import com.alleno.gpsmovi.control.ui.ControlView;
import com.alleno.gpsmovi.lib.EventBus;
import com.alleno.gpsmovi.lib.GreenRobotEventBus;

import org.greenrobot.eventbus.Subscribe;

public class ControlPresenterImpl implements ControlPresenter {
	private ControlView controlView;
	private ControlInteractor controlInteractor;
	private EventBus eventBus;

	public ControlPresenterImpl(ControlView controlView) {
		this.controlView = controlView;
		eventBus = GreenRobotEventBus.getInstance();
		controlInteractor = new ControlInteractorImpl();
	}

	@Override
	public void onCreate() {
		eventBus.register(this);
	}

	@Subscribe
	@Override
	public void onEventMainThread(ControlEvent event) {
		// 0: CSV parsed, 1: CSV error, 2: layers created, 3: layers error
		switch (event.getEventType()) {
			case 0:
				onParseCSVToJsonSuccess();
				break;
			case 1:
				onParseCSVToJsonError(event.getErrorMessage());
				break;
			case 2:
				onCreateLayersSuccess();
				break;
			// Layer errors take the same path as CSV errors: the message is shown and the buttons
			// are re-enabled.
			case 3:
				onParseCSVToJsonError(event.getErrorMessage());
				break;
		}
	}

	private void onCreateLayersSuccess() {
		if (controlView != null) {
			controlView.stopOkProgressBar();
			controlView.startMainActivity();
		}
	}

	private void onParseCSVToJsonError(String errorMessage) {
		if (controlView != null) {
			controlView.showError(errorMessage);
			controlView.stopFailureProgressBar();
			controlView.enableButtons();
		}
	}

	private void onParseCSVToJsonSuccess() {
		// Chains the second step through the same interactor and repository, which relies on the
		// context stored there during parsing.
		controlInteractor.createLayers(((Activity)controlView).getBaseContext());
	}

	@Override
	public void onDestroy() {
		eventBus.unregister(this);
		// Later handler calls then skip their view updates.
		controlView = null;
	}

	@Override
	public void parseCSVToJson() {
		if (controlView != null) {
			// Buttons stay disabled until an error handler re-enables them or the main activity
			// starts.
			controlView.showProgressBar();
			controlView.disableButtons();
		}
		assert controlView != null;
		controlInteractor.parseCSVToJson(
				((Activity)controlView).getBaseContext());
	}
}
