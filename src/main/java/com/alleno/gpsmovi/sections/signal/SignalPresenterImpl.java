/*
 * Turns SignalEvents from the shared event bus into calls on a SignalView. The constructor wires
 * up a SignalInteractorImpl whose repository posts those events. onCreate registers on the bus,
 * startListen begins monitoring, and onEventMainThread dispatches each event by type to a handler
 * that updates the view. A technology event sets the gauge scale, labels and colour bands for GSM,
 * UMTS or LTE, and later strength events move the gauge within that scale. onDestroy unregisters,
 * stops listening and drops the view, which the gauge and detail handlers check for null before
 * use.
 */
package com.alleno.gpsmovi.sections.signal;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.lib.EventBus;
import com.alleno.gpsmovi.lib.GreenRobotEventBus;
import com.alleno.gpsmovi.sections.signal.events.SignalEvent;
import com.alleno.gpsmovi.sections.signal.helper.SignalDetail;
import com.alleno.gpsmovi.sections.signal.ui.SignalView;

import org.greenrobot.eventbus.Subscribe;

public class SignalPresenterImpl implements SignalPresenter {

    private SignalView signalView;
    private EventBus eventBus;
    private SignalInteractor signalInteractor;

    /**
     * The bus is the app-wide GreenRobotEventBus instance, the same one SignalRepositoryImpl posts
     * to.
     */
    public SignalPresenterImpl(SignalView signalView, Context context) {
        this.signalView = signalView;
        this.eventBus = GreenRobotEventBus.getInstance();
        this.signalInteractor = new SignalInteractorImpl(context);
    }

    @Override
    public void onCreate() {
        // Registration is what lets onEventMainThread receive the events the repository posts.
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering first and then stopping the monitor keeps later callbacks from reaching
        // this presenter. Nulling the view afterwards makes the null-guarded handlers skip any
        // work.
        eventBus.unregister(this);
        signalInteractor.stopListen();
        signalView = null;
    }

    @Override
    @Subscribe
    public void onEventMainThread(SignalEvent event) {
        // The detail-success case has no break and falls into default, which only breaks, so the
        // result is the same.
        switch (event.getEventType()) {
            case SignalEvent.ON_GET_TECHNOLOGY_TYPE_SUCCESS:
                onGetTechnologySuccess(event.getSignalDetail());
                break;
            case SignalEvent.ON_GET_SIGNAL_DETAIL_ERROR:
                onGetSignalDetailError(event.getErrorMessage());
                break;
            case SignalEvent.ON_GET_SIGNAL_STRENGTH_SUCCESS:
                // A second value of 0 is how the repository marks a reading with only one value.
                onGetSignalStrengthSuccess(event.getSignalStrength(), event.getSecondValue());
                break;
            case SignalEvent.ON_GET_SIGNAL_DETAIL_SUCCESS:
                onGetSignalDetail(event.getSignalDetail());
            default:
                break;
        }
    }

    @Override
    public void startListen() {
        signalInteractor.startListen();
    }

    private void onGetSignalDetailError(String errorMessage) {
        signalView.showError(errorMessage);
    }

    /**
     * networkName is the family that SignalDetail derives from the radio type. It picks the scale,
     * while networkType is only shown as a label.
     */
    private void onGetTechnologySuccess(SignalDetail signalDetail) {

        String networkName = signalDetail.getNetworkName();
        String networkType = signalDetail.getNetworkType();
        String operatorName = signalDetail.getNetworkOperatorName();

        if (signalView != null) {
            signalView.setNetworkName(networkName);
            signalView.setNetworkType(networkType);
            signalView.setOperatorName(operatorName);

            // Assumes the SignalView implementation is a support Fragment; any other
            // implementation makes this cast throw ClassCastException.
            Context context = ((Fragment) signalView).getContext();

            // SignalDetail leaves networkName null when the radio type is unknown or its
            // constructor caught an exception, so that case lands in the else branch.
            if (networkName != null) {
                signalView.hideError();
                // Only the three families SignalDetail produces are handled; any other name leaves
                // the gauge as it was.
                switch (networkName) {
                    case "GSM":
                        signalView.hideSecondValue();
                        signalView.setUnitsText("RSCI");
                        signalView.setOtherValueName("");
                        // The colour band bounds below run from 0 to 85, which equals the width of
                        // this -115 to -30 scale (-30 - -115 = 85).
                        signalView.setMinMaxStrength(-115d, -30d);
                        signalView.setColoredRange(0d, 10d, ContextCompat.getColor(context, R.color.technology_range_0));
                        signalView.setColoredRange(10d, 20d, ContextCompat.getColor(context, R.color.technology_range_1));
                        signalView.setColoredRange(20d, 30d, ContextCompat.getColor(context, R.color.technology_range_2));
                        signalView.setColoredRange(30d, 40d, ContextCompat.getColor(context, R.color.technology_range_3));
                        signalView.setColoredRange(40d, 85d, ContextCompat.getColor(context, R.color.technology_range_4));
                        break;
                    case "UMTS":
                        signalView.showSecondValue();
                        signalView.setUnitsText("RSCP");
                        signalView.setOtherValueName("EC/IO");
                        // This scale is 130 wide (-20 - -150), matching the last band's upper
                        // bound of 130.
                        signalView.setMinMaxStrength(-150d, -20d);
                        signalView.setColoredRange(0d, 40d, ContextCompat.getColor(context, R.color.technology_range_0));
                        signalView.setColoredRange(40d, 55d, ContextCompat.getColor(context, R.color.technology_range_1));
                        signalView.setColoredRange(55d, 65d, ContextCompat.getColor(context, R.color.technology_range_2));
                        signalView.setColoredRange(65d, 75d, ContextCompat.getColor(context, R.color.technology_range_3));
                        signalView.setColoredRange(75d, 130d, ContextCompat.getColor(context, R.color.technology_range_4));
                        break;
                    case "LTE":
                        signalView.showSecondValue();
                        signalView.setUnitsText("RSRP");
                        signalView.setOtherValueName("RSRQ");
                        // Same -150 to -20 scale as UMTS, but the inner band edges sit at
                        // 40/50/60/70 instead of 40/55/65/75.
                        signalView.setMinMaxStrength(-150d, -20d);
                        signalView.setColoredRange(0d, 40d, ContextCompat.getColor(context, R.color.technology_range_0));
                        signalView.setColoredRange(40d, 50d, ContextCompat.getColor(context, R.color.technology_range_1));
                        signalView.setColoredRange(50d, 60d, ContextCompat.getColor(context, R.color.technology_range_2));
                        signalView.setColoredRange(60d, 70d, ContextCompat.getColor(context, R.color.technology_range_3));
                        signalView.setColoredRange(70d, 130d, ContextCompat.getColor(context, R.color.technology_range_4));
                        break;
                }
            } else {
                signalView.showError(context.getString(R.string.error_signal_no_internet));
            }

        }
    }

    /**
     * Chooses the one-value or two-value display. A real second reading of exactly 0 is also shown
     * as one value, because 0 is the marker for a missing second value.
     */
    private void onGetSignalStrengthSuccess(int strength, int strength2) {
        if (signalView != null) {
            if (strength2 == 0) {
                signalView.setSignalOnly(strength);
            } else {
                signalView.setSignal(strength, strength2);
            }
        }
    }

    private void onGetSignalDetail(SignalDetail signalDetail) {
        if (signalView != null) {
            signalView.showSignalDetail(signalDetail);
        }
    }
}
