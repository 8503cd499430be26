/*
 * Checks how SignalDetail reads the phone's telephony state under Robolectric: which name and
 * scale each network type gets, that an unlisted type is the no-internet error, and how the
 * operator code splits into MCC and MNC. Each case grants the permissions and sets the cell
 * through TestHost before building a SignalDetail from the telephony service and the app, then
 * reads only its getters.
 */
package com.alleno.gpsmovi.sections.signal.helper;

import android.telephony.TelephonyManager;

import com.alleno.gpsmovi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.alleno.gpsmovi.TestHost.PERMISSIONS;
import static com.alleno.gpsmovi.TestHost.app;
import static com.alleno.gpsmovi.TestHost.grant;
import static com.alleno.gpsmovi.TestHost.onCell;
import static com.alleno.gpsmovi.TestHost.telephony;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignalDetailTest {

    /**
     * Grants the permissions and sets the network type before constructing, so the SignalDetail is
     * built against that cell; each call makes a fresh one.
     */
    private static SignalDetail detailOn(int networkType) {
        grant(PERMISSIONS);
        onCell(networkType);
        return new SignalDetail(telephony(), app());
    }

    @Test
    public void networkTypesMapToTheGsmUmtsOrLteScale() {
        int[] types = {TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_LTE};
        // Rows line up with types by index as {getNetworkType, getNetworkName}, so CDMA is
        // expected on the GSM scale and EVDO rev. A on UMTS.
        String[][] expected = {{"EDGE", "GSM"}, {"CDMA", "GSM"}, {"HSPA+", "UMTS"},
                {"EVDO rev. A", "UMTS"}, {"LTE", "LTE"}};
        for (int i = 0; i < types.length; i++) {
            SignalDetail detail = detailOn(types[i]);
            assertEquals(expected[i][0], detail.getNetworkType());
            assertEquals(expected[i][1], detail.getNetworkName());
            assertFalse(detail.isError());
        }
    }

    @Test
    public void unknownNetworkTypeIsAnErrorWithNoName() {
        // NR is absent from the table above; the test expects an error carrying the no-internet
        // message, with no name.
        SignalDetail detail = detailOn(TelephonyManager.NETWORK_TYPE_NR);

        assertNull(detail.getNetworkName());
        assertTrue(detail.isError());
        assertEquals(app().getString(R.string.error_signal_no_internet), detail.getErrorMsg());
    }

    @Test
    public void operatorSplitsIntoMccAndMnc() {
        grant(PERMISSIONS);
        onCell(TelephonyManager.NETWORK_TYPE_LTE);
        // "73210" is expected to split as a three-digit MCC, 732, and the rest, 10, as MNC.
        shadowOf(telephony()).setNetworkOperator("73210");

        SignalDetail detail = new SignalDetail(telephony(), app());

        assertEquals("732", detail.getMcc());
        assertEquals("10", detail.getMnc());
        // Nothing in this test sets the CID, so 0x3C4D comes from the state onCell leaves.
        assertEquals(0x3C4D, detail.getCid());
    }

    @Test
    public void operatorTooShortIsTheNoNetworkError() {
        grant(PERMISSIONS);
        onCell(TelephonyManager.NETWORK_TYPE_LTE);
        // Two digits can't hold a three-digit MCC, so the whole detail falls back: MCC and MNC
        // "0", CID 0 and no name, even though the type is LTE.
        shadowOf(telephony()).setNetworkOperator("73");

        SignalDetail detail = new SignalDetail(telephony(), app());

        assertTrue(detail.isError());
        assertEquals("0", detail.getMcc());
        assertEquals("0", detail.getMnc());
        assertEquals(0, detail.getCid());
        assertNull(detail.getNetworkName());
    }
}
