/*
 * Snapshot of the serving cell and network, read from a TelephonyManager. It splits the network
 * operator code into MCC and MNC, keeps the low 16 bits of the GSM cell id, and maps the radio
 * type to a display label plus a family name (GSM, UMTS or LTE). SignalPresenterImpl uses that
 * family name to choose a gauge scale. Failures are recorded as isError with a localized message
 * instead of being thrown.
 */
package com.alleno.gpsmovi.sections.signal.helper;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.alleno.gpsmovi.R;

public class SignalDetail {

    private String networkName;
    private String networkOperatorName;
    private String networkType;
    private String mcc;
    private String mnc;
    private int cid;
    /**
     * isError and errorMsg report failure without exceptions; errorMsg is set only when isError
     * becomes true.
     */
    private boolean isError;
    private String errorMsg;

    GsmCellLocation cellLocation;

    /**
     * Any exception inside the try is caught. This covers a cell location that is not a
     * GsmCellLocation, a null location, or an operator string shorter than 3 characters. In that
     * case mcc and mnc become "0", cid becomes 0, and networkName stays null, which the presenter
     * treats as an error.
     */
    public SignalDetail(TelephonyManager telephonyManager, Context context) {
        try {
            cellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
            String networkOperator = telephonyManager.getNetworkOperator();

            // getNetworkOperator returns MCC followed by MNC. For example, an operator code of
            // "310260" splits into mcc "310" and mnc "260".
            mcc = networkOperator.substring(0, 3);
            mnc = networkOperator.substring(3);
            // Keeps the low 16 bits of the cell id. For example, 0x1A2B3C4D becomes 0x3C4D
            // (15437), and an unknown id of -1 becomes 65535.
            cid = cellLocation.getCid() & 0xffff;
            // Cleared before the network type is mapped, so an unknown type can still set it back
            // to true.
            isError = false;
            setNetworkOperatorName(telephonyManager);
            setNetworkTypeAndName(telephonyManager, context);
        } catch (Exception e) {
            mcc = "0";
            mnc = "0";
            cid = 0;
            isError = true;
            errorMsg = context.getString(R.string.error_signal_no_internet);
        }

    }


    /**
     * Re-reads an existing object. Unlike the constructor, the cell location cast and the operator
     * lookup happen outside the try, so a failed cast or null TelephonyManager result propagates
     * to the caller instead of being turned into isError.
     */
    public void init(TelephonyManager telephonyManager, Context context) {
        cellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
        String networkOperator = telephonyManager.getNetworkOperator();

        try {
            mcc = networkOperator.substring(0, 3);
            mnc = networkOperator.substring(3);
            cid = cellLocation.getCid() & 0xffff;
            isError = false;
            setNetworkOperatorName(telephonyManager);
            setNetworkTypeAndName(telephonyManager, context);
        } catch (Exception e) {
            mcc = "0";
            mnc = "0";
            cid = 0;
            isError = true;
            errorMsg = context.getString(R.string.error_signal_no_internet);
        }

    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkOperatorName() {
        return networkOperatorName;
    }

    public void setNetworkOperatorName(TelephonyManager telephonyManager) {
        this.networkOperatorName = telephonyManager.getNetworkOperatorName();
    }

    /**
     * networkType keeps the specific label, and networkName holds the family used to pick a
     * display scale. CDMA, 1xRTT and iDEN are grouped under GSM; EVDO and eHRPD are grouped under
     * UMTS.
     */
    private void setNetworkTypeAndName(TelephonyManager telephonyManager, Context context) {
        int networkType = telephonyManager.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                this.networkType = "GPRS";
                networkName = "GSM";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                this.networkType = "EDGE";
                networkName = "GSM";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                this.networkType = "UMTS";
                networkName = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                this.networkType = "CDMA";
                networkName = "GSM";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                this.networkType = "EVDO rev. 0";
                networkName = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                this.networkType = "EVDO rev. A";
                networkName = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                this.networkType = "1xRTT";
                networkName = "GSM";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                this.networkType = "HSDPA";
                networkName = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                this.networkType = "HSUPA";
                networkName = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                this.networkType = "HSPA";
                networkName = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                this.networkType = "iDen";
                networkName = "GSM";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                this.networkType = "EVDO rev. B";
                networkName = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                this.networkType = "LTE";
                networkName = "LTE";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                this.networkType = "eHRPD";
                networkName = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                this.networkType = "HSPA+";
                networkName = "UMTS";
                break;
            default:
                // Unknown types set the error but assign neither networkType nor networkName, so
                // both keep whatever value they had before.
                isError = true;
                errorMsg = context.getString(R.string.error_signal_no_internet);
        }
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public int getCid() {
        return cid;
    }

    public boolean isError() {
        return isError;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
