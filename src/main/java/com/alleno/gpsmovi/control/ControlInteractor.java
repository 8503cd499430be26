/*
 * Declares the two steps the presenter runs: CSV conversion, then layer creation.
 */
package com.alleno.gpsmovi.control;

import android.content.Context;

public interface ControlInteractor {
	void parseCSVToJson(Context context);
	void createLayers(Context context);
}
