/*
 * Lifecycle hooks, the conversion start and the bus event handler for the control screen.
 */
package com.alleno.gpsmovi.control;

import com.alleno.gpsmovi.control.events.ControlEvent;

public interface ControlPresenter {
	void onCreate();
	void onDestroy();
	void parseCSVToJson();
	void onEventMainThread(ControlEvent event);
}
