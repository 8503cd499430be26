package com.alleno.gpsmovi.sections.signal.ui;

import com.alleno.gpsmovi.entities.BaseRadio;
import com.alleno.gpsmovi.sections.signal.helper.SignalDetail;

/**
 * Display contract for the signal screen; callers push every value through it and the
 * implementation only renders. The gauge's min/max strength and colored ranges are set separately
 * from the reading itself. The second value and the error banner are shown and hidden explicitly,
 * so each show call needs a matching hide when its data no longer applies.
 */
public interface SignalView {

    /**
     * Show signal detailed info (technology, operator, etc)
     * @param signalDetail object to set detailed signal info
     */
    void showSignalDetail(SignalDetail signalDetail);

    /**
     * Set operator name
     * @param operatorName operator name to set
     */
    void setOperatorName(String operatorName);

    /**
     * Set network name
     * @param networkName network name
     */
    void setNetworkName(String networkName);

    /**
     * Set network type
     * @param networkType network type
     */
    void setNetworkType(String networkType);

    /**
     * Set text to show units status ("dBm", "asu", etc)
     * @param text units status text
     */
    void setUnitsText(String text);

    /**
     * Show the speedometer
     *
     * @param signal Signal strength (dbm, asu, etc)
     * @param signalLevel Signal level
     */
    void setSignal(double signal, int signalLevel);

    /**
     * Show only the speedometer, without additional signal info
     * @param signalLevel Signal level
     */
    void setSignalOnly(final int signalLevel);

    /**
     * Set signal bar strength colors (red, green, etc)
     * @param startValue range first value
     * @param endValue range final value
     * @param color color to paint between range
     */
    void setColoredRange(double startValue, double endValue, int color);

    /**
     * Set the lowest and highest strength values of the gauge
     */
    void setMinMaxStrength(double minStrength, double maxStrength);

    /**
     * Show data for second signal function/value
     * @param other new value/name to show
     */
    void setOtherValueName(String other);

    /**
     * Show the value/name for other signal fn/value
     */
    void showSecondValue();

    /**
     * Hide the second value/name
     */
    void hideSecondValue();

    /**
     * Show error banner
     */
    void showError(String msgError);

    /**
     * Hide error banner
     */
    void hideError();

    /**
     * Show the radiobase info
     * @param radio object which contains radiobase data
     */
    void showRadioBase(BaseRadio radio);

}
