package com.alleno.gpsmovi.control;

import android.content.Context;

/**
 * Results are reported as ControlEvent posts, not return values.
 */
public interface ControlRepository {
	void parseCSVToJson(Context context);
	void createLayers(Context context);
}
