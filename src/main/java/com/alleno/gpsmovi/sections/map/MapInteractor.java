/*
 * Declares the single call that starts loading the base radio layers; results come back as events,
 * not return values.
 */
package com.alleno.gpsmovi.sections.map;

import android.content.Context;

public interface MapInteractor {

    void getBaseRadioDatabase(Context context);

}
