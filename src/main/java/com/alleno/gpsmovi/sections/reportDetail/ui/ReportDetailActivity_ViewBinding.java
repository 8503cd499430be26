/*
 * Fills the activity's annotated view fields by resource id and wires the OK and delete buttons to
 * its onClick, then undoes all of it in unbind. The constructor does every lookup up front. unbind
 * clears the fields and listeners and then the target, so a second unbind is rejected.
 */
package com.alleno.gpsmovi.sections.reportDetail.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.alleno.gpsmovi.R;

public class ReportDetailActivity_ViewBinding<T extends ReportDetailActivity> implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The button views are kept so unbind can remove the click listeners it set.
   */
  private View view2131624109;

  private View view2131624108;

  /**
   * This runs before the activity reads any field. Every view must exist in the source layout, or
   * construction fails.
   */
  public ReportDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.txtSignalBaseRadioSiteName = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_site_name, "field 'txtSignalBaseRadioSiteName'", TextView.class);
    target.txtSignalBaseRadioMtxSiteId = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_mtx_site_id, "field 'txtSignalBaseRadioMtxSiteId'", TextView.class);
    target.txtSignalBaseRadioTechnology = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_technology, "field 'txtSignalBaseRadioTechnology'", TextView.class);
    target.txtSignalBaseRadioDeciLat = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_deci_lat, "field 'txtSignalBaseRadioDeciLat'", EditText.class);
    target.txtSignalBaseRadioAntenaType = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_antena_type, "field 'txtSignalBaseRadioAntenaType'", EditText.class);
    target.txtSignalBaseRadioAzimuth = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_azimuth, "field 'txtSignalBaseRadioAzimuth'", EditText.class);
    target.txtSignalBaseRadioTiltM = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_tilt_m, "field 'txtSignalBaseRadioTiltM'", EditText.class);
    target.txtSignalBaseRadioBcch = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_bcch, "field 'txtSignalBaseRadioBcch'", EditText.class);
    target.txtSignalBaseRadioDeciLon = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_deci_lon, "field 'txtSignalBaseRadioDeciLon'", EditText.class);
    target.txtSignalBaseRadioBeamWidth = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_beam_width, "field 'txtSignalBaseRadioBeamWidth'", EditText.class);
    target.txtSignalBaseRadioCentroRad = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_centro_rad, "field 'txtSignalBaseRadioCentroRad'", EditText.class);
    target.txtSignalBaseRadioTiltE = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_tilt_e, "field 'txtSignalBaseRadioTiltE'", EditText.class);
    target.txtSignalBaseRadioZonaRegional = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_zona_regional, "field 'txtSignalBaseRadioZonaRegional'", EditText.class);
    target.txtReportDetailDate = finder.findRequiredViewAsType(source, R.id.txt_report_detail_Date, "field 'txtReportDetailDate'", TextView.class);
    // Button lookups only need a View, since the handler takes a plain View.
    view = finder.findRequiredView(source, R.id.btn_report_detail_ok, "method 'onClick'");
    view2131624109 = view;
    // The debouncing listener drops clicks that follow too closely, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one handler, and the activity tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_report_detail_delete, "method 'onClick'");
    view2131624108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to the bound views.
    target.txtSignalBaseRadioSiteName = null;
    target.txtSignalBaseRadioMtxSiteId = null;
    target.txtSignalBaseRadioTechnology = null;
    target.txtSignalBaseRadioDeciLat = null;
    target.txtSignalBaseRadioAntenaType = null;
    target.txtSignalBaseRadioAzimuth = null;
    target.txtSignalBaseRadioTiltM = null;
    target.txtSignalBaseRadioBcch = null;
    target.txtSignalBaseRadioDeciLon = null;
    target.txtSignalBaseRadioBeamWidth = null;
    target.txtSignalBaseRadioCentroRad = null;
    target.txtSignalBaseRadioTiltE = null;
    target.txtSignalBaseRadioZonaRegional = null;
    target.txtReportDetailDate = null;

    // Detaching the listeners stops later clicks from reaching the activity.
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624108.setOnClickListener(null);
    view2131624108 = null;

    this.target = null;
  }
}
