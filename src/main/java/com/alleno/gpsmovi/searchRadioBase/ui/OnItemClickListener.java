/*
 * Callback that receives the radio base a user taps in the results list.
 */
package com.alleno.gpsmovi.searchRadioBase.ui;

import com.alleno.gpsmovi.entities.BaseRadio;

public interface OnItemClickListener {

    void onItemClick(BaseRadio baseRadio);
}
