/*
 * Robolectric tests of the reports flow: listing saved reports in MainActivity's reports section,
 * creating one through the search and AddReportActivity, and showing or deleting one in
 * ReportDetailActivity. Reports persist as a JSON array in reports.json, which the helpers read
 * and write with HandleJson and Gson. Each test can therefore seed the file and check what a
 * screen left in it. Each screen is started from the intent the previous one fired, and results
 * travel back through receiveResult. The main looper is then idled so the list reloads before it
 * is read.
 */
package com.alleno.gpsmovi.sections.report.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alleno.gpsmovi.MainActivity;
import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.entities.BaseRadio;
import com.alleno.gpsmovi.entities.Report;
import com.alleno.gpsmovi.lib.GreenRobotEventBus;
import com.alleno.gpsmovi.lib.HandleJson;
import com.alleno.gpsmovi.searchRadioBase.ui.SearchRadioBaseActivity;
import com.alleno.gpsmovi.sections.addReport.events.AddReportEvent;
import com.alleno.gpsmovi.sections.addReport.ui.AddReportActivity;
import com.alleno.gpsmovi.sections.reportDetail.ReportDetailRepositoryImpl;
import com.alleno.gpsmovi.sections.reportDetail.ui.ReportDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.alleno.gpsmovi.TestHost.PERMISSIONS;
import static com.alleno.gpsmovi.TestHost.app;
import static com.alleno.gpsmovi.TestHost.click;
import static com.alleno.gpsmovi.TestHost.grant;
import static com.alleno.gpsmovi.TestHost.loadSampleDatabase;
import static com.alleno.gpsmovi.TestHost.onLteCell;
import static com.alleno.gpsmovi.TestHost.row;
import static com.alleno.gpsmovi.TestHost.searchFor;
import static com.alleno.gpsmovi.TestHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * Two fixed bases, one LTE 850 and one UMTS 1900, used as picks and inside seeded reports;
     * their antenna-type values are what the screens are checked against.
     */
    private static final BaseRadio ESTADIO = new BaseRadio("MED004", "Medellin Estadio", "Carrera 70 48-10",
            "LTE", "850", "6.2566", "-75.5903", "300", "K80010622", "0", "6", "35", "60", "Noroccidente");
    private static final BaseRadio BELLO = new BaseRadio("BEL001", "Bello Niquia", "Calle 52 62-10",
            "UMTS", "1900", "6.3373", "-75.5579", "90", "K80010306", "2", "2", "25", "65", "Noroccidente");

    /** The save outcomes that the new report's presenter is told of. */
    public static class SaveEvents {
        /**
         * Event types in the order they arrive on the bus.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(AddReportEvent event) {
            types.add(event.getEventType());
        }
    }

    private static List<Report> savedReports() {
        String json = new HandleJson("reports.json", app()).readFromFile();
        // Gson returns null for empty input; that becomes an empty list, so callers can always
        // check the size.
        List<Report> reports = new Gson().fromJson(json, new TypeToken<ArrayList<Report>>() {}.getType());
        return reports == null ? new ArrayList<Report>() : reports;
    }

    private static void saveReports(Report... reports) {
        // Writes all the given reports as a single JSON array, the same shape savedReports parses.
        new HandleJson("reports.json", app()).saveJSONObjectToInternalStorage(new Gson().toJson(Arrays.asList(reports)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Permissions and the faked cell must be in place before setup(), and the reports section is
     * opened by clicking its button.
     */
    private static ActivityController<MainActivity> showReports() {
        grant(PERMISSIONS);
        onLteCell(-95);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.btn_section_reports));
        return main;
    }

    /** Opens the new report with the base, as the search does, and returns its screen. */
    private static ActivityController<AddReportActivity> newReport(BaseRadio base) {
        // Carries the base under baseRadio, the same key the search uses when it starts this
        // screen.
        return start(new Intent(app(), AddReportActivity.class).putExtra("baseRadio", base), AddReportActivity.class);
    }

    @Test
    public void withNoReportsTheListShowsItsErrorAndTheAddButtonLeadsThroughTheSearchToTheNewReport() throws Exception {
        loadSampleDatabase();
        ActivityController<MainActivity> main = showReports();

        // With no reports file yet, the list shows its "no reports" error text.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.fragment_report_error).getVisibility());
        assertEquals(app().getString(R.string.txt_error_reports_alone), text(main.get(), R.id.fragment_report_error));

        click(main.get().findViewById(R.id.floatingActionButton));
        // The add button starts the search; its intent is kept so the result can be routed back to
        // the main screen later.
        Intent searchIntent = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<SearchRadioBaseActivity> search = start(searchIntent, SearchRadioBaseActivity.class);
        searchFor(search.get(), "bello");
        click(row(search.get().searchResultsList, 0));
        // A search opened from the reports section starts AddReportActivity with the pick, which
        // is started here from that intent.
        ActivityController<AddReportActivity> add = start(shadowOf(search.get()).getNextStartedActivity(), AddReportActivity.class);
        assertEquals("Bello Niquia", text(add.get(), R.id.txt_signal_base_radio_site_name));
        assertEquals("BEL001", text(add.get(), R.id.txt_signal_base_radio_mtx_site_id));
        click(add.get().findViewById(R.id.btn_save));

        // Hands the main screen the search's result code with no data, as if the search had
        // returned. The list then reloads from the file and shows the saved report.
        shadowOf(main.get()).receiveResult(searchIntent, shadowOf(search.get()).getResultCode(), null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = (RecyclerView) main.get().findViewById(R.id.recycler_report);
        assertEquals("Bello Niquia", ((TextView) row(list, 0).findViewById(R.id.txt_radio_base_name)).getText().toString());
        add.destroy();
        search.destroy();
        main.destroy();
    }

    @Test
    public void newReportShowsThePickedBaseAndSavesItAsEditedAppendingToTheFile() {
        ActivityController<AddReportActivity> first = newReport(ESTADIO);
        assertEquals("Medellin Estadio", text(first.get(), R.id.txt_signal_base_radio_site_name));
        assertEquals("K80010622", text(first.get(), R.id.txt_signal_base_radio_antena_type));
        ((EditText) first.get().findViewById(R.id.txt_signal_base_radio_azimuth)).setText("310");

        // Registered only around the click, so types holds just this save's events: one event, of
        // type 0.
        SaveEvents events = new SaveEvents();
        GreenRobotEventBus.getInstance().register(events);
        click(first.get().findViewById(R.id.btn_save));
        GreenRobotEventBus.getInstance().unregister(events);
        assertEquals("[0]", events.types.toString());
        assertEquals(AddReportActivity.ADD_REPORT_SUCCCESS, shadowOf(first.get()).getResultCode());
        // A successful save sets ADD_REPORT_SUCCCESS and finishes the screen.
        assertTrue(first.get().isFinishing());
        first.destroy();

        ActivityController<AddReportActivity> second = newReport(BELLO);
        click(second.get().findViewById(R.id.btn_save));
        second.destroy();

        // The second save appends rather than replaces, so both reports are in the file, oldest
        // first. The first keeps the azimuth 310 typed into the form instead of the base's own
        // value.
        List<Report> reports = savedReports();
        assertEquals(2, reports.size());
        // A report's id is the site id of its base.
        assertEquals("MED004", reports.get(0).getId());
        assertEquals("Medellin Estadio", reports.get(0).getRadioBaseName());
        assertEquals("310", reports.get(0).getRadioBase().getPLATFORM_AZIMUTH());
        assertEquals("Bello Niquia", reports.get(1).getRadioBase().getNAME());
    }

    @Test
    public void aTruncatedReportsFileShowsNoReportsAndTheNextSaveStartsItAgain() {
        // A JSON fragment that cannot be parsed stands for a file cut off mid-write.
        new HandleJson("reports.json", app()).saveJSONObjectToInternalStorage("[{\"id\":\"MED");
        ActivityController<MainActivity> main = showReports();
        // An unreadable file gives the same "no reports" error as a missing one.
        assertEquals(app().getString(R.string.txt_error_reports_alone), text(main.get(), R.id.fragment_report_error));
        main.destroy();

        ActivityController<AddReportActivity> add = newReport(BELLO);
        click(add.get().findViewById(R.id.btn_save));

        assertEquals(AddReportActivity.ADD_REPORT_SUCCCESS, shadowOf(add.get()).getResultCode());
        // The save still succeeds and the file begins again with the new report as its first
        // entry.
        assertEquals("BEL001", savedReports().get(0).getId());
        add.destroy();
    }

    @Test
    public void aSaveThatCannotBeWrittenClosesAsFailed() {
        // A folder stands where the reports file goes, so it can't be written.
        new File(app().getFilesDir(), "reports.json").mkdirs();
        ActivityController<AddReportActivity> add = newReport(ESTADIO);

        click(add.get().findViewById(R.id.btn_save));

        // The failed write is reported with ADD_REPORT_FAILED rather than a thrown exception.
        assertEquals(AddReportActivity.ADD_REPORT_FAILED, shadowOf(add.get()).getResultCode());
        add.destroy();
    }

    @Test
    public void cancelLeavesTheNewReportUnsaved() {
        ActivityController<AddReportActivity> add = newReport(ESTADIO);

        click(add.get().findViewById(R.id.btn_cancel));

        // Cancel sets ADD_REPORT_CANCEL and never writes the file, so no reports exist afterwards.
        assertEquals(AddReportActivity.ADD_REPORT_CANCEL, shadowOf(add.get()).getResultCode());
        assertEquals(0, savedReports().size());
        add.destroy();
    }

    @Test
    public void savedReportsAreListedAndTheDetailDeletesOneAfterConfirmationAndTheListReloads() {
        Report estadio = new Report("MED004", "Medellin Estadio", "dic 17,2026 09:30", "REPORTE", ESTADIO);
        Report bello = new Report("BEL001", "Bello Niquia", "dic 17,2026 10:45", "REPORTE", BELLO);
        saveReports(estadio, bello);
        ActivityController<MainActivity> main = showReports();
        RecyclerView list = (RecyclerView) main.get().findViewById(R.id.recycler_report);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows follow file order, so row 1 is the second saved report.
        View second = row(list, 1);
        assertEquals("Bello Niquia", ((TextView) second.findViewById(R.id.txt_radio_base_name)).getText().toString());
        assertEquals("dic 17,2026 10:45", ((TextView) second.findViewById(R.id.txt_report_date)).getText().toString());
        assertEquals("BEL001", ((TextView) second.findViewById(R.id.txt_report_id)).getText().toString());

        // Tapping a row starts ReportDetailActivity with that report; the intent is kept to route
        // its result back.
        click(second);
        Intent detailIntent = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<ReportDetailActivity> detail = start(detailIntent, ReportDetailActivity.class);
        assertEquals("Bello Niquia", text(detail.get(), R.id.txt_signal_base_radio_site_name));
        assertEquals("dic 17,2026 10:45", text(detail.get(), R.id.txt_report_detail_Date));
        assertEquals("K80010306", text(detail.get(), R.id.txt_signal_base_radio_antena_type));

        // Delete only asks for confirmation first; nothing is removed until the positive button is
        // pressed.
        click(detail.get().findViewById(R.id.btn_report_detail_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.msg_report_delete_confirmation),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals(ReportDetailActivity.DELETE_REPORT_SUCCCESS, shadowOf(detail.get()).getResultCode());
        // After confirmation only the other report is left in the file.
        assertEquals(1, savedReports().size());
        assertEquals("MED004", savedReports().get(0).getId());

        // Passing the detail's result and intent back makes the list reload from the file, down to
        // one row.
        shadowOf(main.get()).receiveResult(detailIntent, shadowOf(detail.get()).getResultCode(), shadowOf(detail.get()).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        list = (RecyclerView) main.get().findViewById(R.id.recycler_report);
        assertEquals(1, list.getAdapter().getItemCount());
        detail.destroy();
        main.destroy();
    }

    @Test
    public void okLeavesTheDetailWithoutDeleting() {
        Report estadio = new Report("MED004", "Medellin Estadio", "dic 17,2026 09:30", "REPORTE", ESTADIO);
        saveReports(estadio);
        // The detail is opened directly with the report under ReportFragment.SERIALIZABLE_KEY, the
        // key the list uses.
        ActivityController<ReportDetailActivity> detail = start(new Intent(app(), ReportDetailActivity.class)
                .putExtra(ReportFragment.SERIALIZABLE_KEY, estadio), ReportDetailActivity.class);

        click(detail.get().findViewById(R.id.btn_report_detail_ok));

        // The OK button closes with DELETE_REPORT_CANCEL and leaves the file untouched.
        assertEquals(ReportDetailActivity.DELETE_REPORT_CANCEL, shadowOf(detail.get()).getResultCode());
        assertEquals(1, savedReports().size());
        detail.destroy();
    }

    @Test
    public void deleteRemovesOnlyTheFirstReportWithTheSameDate() {
        Report first = new Report("MED004", "Medellin Estadio", "dic 17,2026 09:30", "REPORTE", ESTADIO);
        Report other = new Report("BEL001", "Bello Niquia", "dic 17,2026 10:45", "REPORTE", BELLO);
        Report sameDate = new Report("BEL001", "Bello Niquia", "dic 17,2026 09:30", "REPORTE", BELLO);
        saveReports(first, other, sameDate);

        // Deletion matches on the date string. sameDate shares its date with first, so first, the
        // earlier entry, is removed while sameDate itself stays and other is untouched.
        new ReportDetailRepositoryImpl(app()).delete(sameDate);

        List<Report> left = savedReports();
        assertEquals(2, left.size());
        assertEquals("dic 17,2026 10:45", left.get(0).getDate());
        assertEquals("BEL001", left.get(1).getId());
    }
}
