/*
 * Monitors the phone's cellular signal and reports it to a SignalChangeListener. startListen
 * builds a SignalDetail and reports its details or error. It then registers
 * InnerPhoneStateListener for telephony events and starts requestSignalTask, which reads the first
 * reported cell's dBm once a second. Both paths write the static signalStrength and secondValue:
 * the poll sends signalStrength alone through onSignalStrengthChangeOnly, while signal-strength
 * callbacks send both values, and the other telephony callbacks refresh signalDetail and send it
 * as a technology change. setSignalChangeListener must be called before startListen, since every
 * notify method calls the listener directly.
 */
package com.alleno.gpsmovi.sections.signal.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.List;

public class SignalMonitor {

    //Variables
    private static int signalStrength = 0;
    /**
     * This and signalStrength are static, so every SignalMonitor instance shares them. The poll
     * task writes signalStrength from a background thread and the telephony callbacks write both.
     * secondValue is set only for LTE (RSRQ) and UMTS (Ec/Io), otherwise it keeps its last value,
     * and it starts at 0.
     */
    private static int secondValue;
    /**
     * Holds a task from the start, so that stopListen has one to cancel even if startListen never
     * ran.
     */
    private requestSignalTask requestSignalTask = new requestSignalTask();
    /**
     * Obtained in startListen; the poll task and the listener callbacks both read it, so they rely
     * on startListen having run first.
     */
    private TelephonyManager telephonyManager;
    /**
     * One listener object for the monitor's whole life, so the LISTEN_NONE calls in startListen
     * and stopListen unregister the same object that was registered.
     */
    private PhoneStateListener phoneStateListener = new InnerPhoneStateListener();
    /**
     * Rebuilt by startListen and refreshed in place by init on each telephony callback; its
     * network name picks the branch in getSignal and in onSignalStrengthsChanged.
     */
    private SignalDetail signalDetail;
    private Context context;
    /**
     * Must be set before startListen, since each notify method below calls it directly.
     */
    SignalChangeListener signalChangeListener;


    public void setSignalChangeListener(SignalChangeListener signalChangeListener) {
        this.signalChangeListener = signalChangeListener;
    }

    /**
     * Sends the current signalDetail as a technology change, or sends its error message through
     * onError when SignalDetail reports an error.
     */
    private void notifyChangedTechnology() {
        if (!signalDetail.isError()) {
            signalChangeListener.onTechnologyTypeChange(signalDetail);
        }else {
            notifyError(signalDetail.getErrorMsg());
        }
    }
    private void notifyChangedSignal() {
        signalChangeListener.onSignalStrengthChange(signalStrength, secondValue);
    }
    private void notifyChangedSignalOnly() {
        signalChangeListener.onSignalStrengthChangeOnly(signalStrength);
    }
    private void notifyError(String errorMessage){
        signalChangeListener.onError(errorMessage);
    }

    /**
     * Despite its name, it pushes signalDetail to the listener rather than returning it; the field
     * is null until startListen has run.
     */
    public void getSignalDetail(){
        signalChangeListener.onValueSignalDetail(signalDetail);
    }

    public void startListen(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.context=context;
        signalDetail = new SignalDetail(telephonyManager, context);
        //Turn off all listeners
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // On an error this path sends onError, and notifyChangedTechnology below sends it again.
        // Otherwise the listener gets onValueSignalDetail followed by onTechnologyTypeChange.
        if (signalDetail.isError()) {
            notifyError(signalDetail.getErrorMsg());
        }else {
            getSignalDetail();
        }
        notifyChangedTechnology();
        //Listen for cell location, call state, data and signal strength changes
        telephonyManager.listen(phoneStateListener,
                PhoneStateListener.LISTEN_CELL_LOCATION |
                        PhoneStateListener.LISTEN_CALL_STATE |
                        PhoneStateListener.LISTEN_DATA_CONNECTION_STATE |
                        PhoneStateListener.LISTEN_DATA_ACTIVITY |
                        PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        // A fresh task on each start, because an AsyncTask can execute only once; doInBackground
        // ignores the signalDetail argument and reads the field.
        requestSignalTask = new requestSignalTask();
        requestSignalTask.execute(signalDetail);
    }

    /**
     * Stops the poll and the telephony callbacks; before startListen there is nothing to stop.
     * Errors from unregistering are swallowed.
     */
    public void stopListen(Context context) {
        // cancel(true) interrupts the worker's sleep; doInBackground catches the interruption, and
        // its loop then sees isCancelled and ends.
        requestSignalTask.cancel(true);
        try {
            // Uses the passed context rather than the stored manager, so this works even when
            // startListen never set one.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception e) {
        }
    }

    /**
     * Polling loop on AsyncTask's background thread: it reads the signal into the static field
     * each second and publishes progress so that the UI thread reports it.
     */
    public class requestSignalTask extends AsyncTask<SignalDetail, Void, Void> {

        @Override
        protected Void doInBackground(SignalDetail... signalDetails) {
            // A do-while, so each run takes and publishes at least one reading before checking for
            // cancellation.
            do {
                getSignal();
                // Carries no data; onProgressUpdate reads the static signalStrength on the UI
                // thread instead.
                publishProgress((Void[]) null);
                try {
                    // Sets the one-second poll interval; an interrupt from cancel(true) ends the
                    // sleep early.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            while (!isCancelled());
            return null;
        }
        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            notifyChangedSignalOnly();
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }


        /**
         * Reads dBm from the first entry of getAllCellInfo and casts it by network name; under
         * "LTE", for example, it expects a CellInfoLte. A null or empty list, an error state or
         * any other name leaves signalStrength unchanged. getAllCellInfo is queried anew for each
         * check and for the read.
         */
        @TargetApi(18)
        private void getSignal() {
            if (!signalDetail.isError()) {
                switch (signalDetail.getNetworkName()) {
                    case "GSM":
                        if (telephonyManager.getAllCellInfo() != null) {
                            if (telephonyManager.getAllCellInfo().size() != 0) {
                                CellInfoGsm cellinfogsm = (CellInfoGsm) telephonyManager.getAllCellInfo().get(0);
                                CellSignalStrengthGsm cellSignalStrengthGsm = cellinfogsm.getCellSignalStrength();
                                signalStrength = cellSignalStrengthGsm.getDbm();
                            }
                        }
                        break;
                    case "LTE":
                        if (telephonyManager.getAllCellInfo() != null) {
                            if (telephonyManager.getAllCellInfo().size() != 0) {
                                CellInfoLte cellInfoLte = (CellInfoLte) telephonyManager.getAllCellInfo().get(0);
                                CellSignalStrengthLte cellSignalStrengthLte = cellInfoLte.getCellSignalStrength();
                                signalStrength = cellSignalStrengthLte.getDbm();
                            }
                        }
                        break;
                    case "UMTS":
                        if (telephonyManager.getAllCellInfo() != null) {
                            if (telephonyManager.getAllCellInfo().size() != 0) {
                                CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) telephonyManager.getAllCellInfo().get(0);
                                CellSignalStrengthWcdma cellSignalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();
                                signalStrength = cellSignalStrengthWcdma.getDbm();
                            }
                        }
                        break;
                }
            }
        }

    }

    /**
     * Telephony callbacks, delivered for the events passed to listen in startListen. Every method
     * here except onSignalStrengthsChanged only refreshes signalDetail and reports it as a
     * technology change.
     */
    private class InnerPhoneStateListener extends PhoneStateListener {

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            //Default
            SignalMonitor.signalStrength = signalStrength.getGsmSignalStrength();
            // The remaining values come from the report's own LTE and WCDMA cell signal
            // strengths; a technology the report lacks leaves its values at 0.
            int LteDbm = 0, RSRQ = 0, WcdmaDbm = 0, ECIO = 0;
            // When the report holds more than one LTE entry, the last one wins; the WCDMA loop
            // below works the same way.
            for (CellSignalStrengthLte lte : signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class)) {
                LteDbm = lte.getRsrp();				// -> Dbm
                RSRQ = lte.getRsrq();					// -> RSRQ
            }
            for (CellSignalStrengthWcdma wcdma : signalStrength.getCellSignalStrengths(CellSignalStrengthWcdma.class)) {
                WcdmaDbm = wcdma.getDbm();				// -> Dbm (RSCP)
                ECIO = wcdma.getEcNo();					// -> ECIO
            }

            // Converts GSM ASU to dBm: an ASU of 10 gives 10 * 2 - 113 = -93 dBm, and 31 gives -51
            // dBm.
            int GsmDbm = SignalMonitor.signalStrength * 2 - 113 ;	// -> Dbm

            // The network name picks what replaces the raw ASU. GSM gets its dBm and keeps the old
            // secondValue, LTE gets RSRP with RSRQ, and UMTS gets RSCP with Ec/Io. Any other name
            // leaves the raw ASU in signalStrength.
            if (!signalDetail.isError()) {
                switch (signalDetail.getNetworkName()){
                    case "GSM":
                        SignalMonitor.signalStrength = GsmDbm;
                        break;
                    case "LTE":
                        SignalMonitor.signalStrength = LteDbm;
                        SignalMonitor.secondValue = RSRQ;
                        break;
                    case "UMTS":
                        // UMTS takes its RSCP from the report's WCDMA part, paired with Ec/Io.
                        SignalMonitor.signalStrength = WcdmaDbm;
                        SignalMonitor.secondValue = ECIO;
                        break;
                }
                // Refreshes signalDetail only after the values were chosen, so the choice above
                // used the network name from before this refresh.
                signalDetail.init(telephonyManager, context);
                // Unlike the poll, this sends both values through onSignalStrengthChange.
                notifyChangedSignal();
            } else {
                notifyError(signalDetail.getErrorMsg());
            }
        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            super.onServiceStateChanged(serviceState);
            // Each callback below follows the same pattern: re-read the telephony state into
            // signalDetail, then report the technology or its error.
            signalDetail.init(telephonyManager, context);
            notifyChangedTechnology();
        }

        @Override
        public void onMessageWaitingIndicatorChanged(boolean mwi) {
            super.onMessageWaitingIndicatorChanged(mwi);
            signalDetail.init(telephonyManager, context);
            notifyChangedTechnology();
        }

        @Override
        public void onCallForwardingIndicatorChanged(boolean cfi) {
            super.onCallForwardingIndicatorChanged(cfi);
            signalDetail.init(telephonyManager, context);
            notifyChangedTechnology();
        }

        @Override
        public void onCellLocationChanged(CellLocation location) {
            super.onCellLocationChanged(location);
            signalDetail.init(telephonyManager, context);
            notifyChangedTechnology();
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            signalDetail.init(telephonyManager, context);
            notifyChangedTechnology();
        }

        @Override
        public void onDataConnectionStateChanged(int state) {
            super.onDataConnectionStateChanged(state);
            signalDetail.init(telephonyManager, context);
            notifyChangedTechnology();
        }

        @Override
        public void onDataConnectionStateChanged(int state, int networkType) {
            super.onDataConnectionStateChanged(state, networkType);
            signalDetail.init(telephonyManager, context);
            notifyChangedTechnology();
        }

        @Override
        public void onDataActivity(int direction) {
            super.onDataActivity(direction);
            signalDetail.init(telephonyManager, context);
            notifyChangedTechnology();
        }


        @Override
        public void onCellInfoChanged(List<CellInfo> cellInfo) {
            super.onCellInfoChanged(cellInfo);
            signalDetail.init(telephonyManager, context);
            notifyChangedTechnology();
        }

    }

}
