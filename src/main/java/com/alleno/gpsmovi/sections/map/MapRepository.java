/*
 * Declares the data-source call that loads the layers and reports the results as MapEvents.
 */
package com.alleno.gpsmovi.sections.map;

import android.content.Context;

public interface MapRepository {

    void getBaseRadioDatabase(Context context);

}
