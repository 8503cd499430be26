/*
 * Wires the activity's fields and clicks to its layout. The constructor looks up each annotated
 * EditText by id and assigns it on the target. It then attaches a debouncing click listener to the
 * cancel and save buttons, and each listener forwards to the activity's onClick. unbind reverses
 * all of this and may run only once. The two button references are kept only so that their
 * listeners can be removed.
 */
package com.alleno.gpsmovi.sections.addReport.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.alleno.gpsmovi.R;

public class AddReportActivity_ViewBinding<T extends AddReportActivity> implements Unbinder {
  /**
   * unbind sets this to null, and unbind treats a null here as proof that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Holds the cancel button so unbind can detach its listener.
   */
  private View view2131624089;

  /**
   * Holds the save button so unbind can detach its listener.
   */
  private View view2131624090;

  public AddReportActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // EditText, so a mismatched layout fails at bind time; the quoted text names the field in that
    // error.
    target.txtSignalBaseRadioMtxSiteId = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_mtx_site_id, "field 'txtSignalBaseRadioMtxSiteId'", EditText.class);
    target.txtSignalBaseRadioDeciLat = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_deci_lat, "field 'txtSignalBaseRadioDeciLat'", EditText.class);
    target.txtSignalBaseRadioSiteName = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_site_name, "field 'txtSignalBaseRadioSiteName'", EditText.class);
    target.txtSignalBaseRadioAntenaType = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_antena_type, "field 'txtSignalBaseRadioAntenaType'", EditText.class);
    target.txtSignalBaseRadioBeamWidth = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_beam_width, "field 'txtSignalBaseRadioBeamWidth'", EditText.class);
    target.txtSignalBaseRadioAzimuth = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_azimuth, "field 'txtSignalBaseRadioAzimuth'", EditText.class);
    target.txtSignalBaseRadioCentroRad = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_centro_rad, "field 'txtSignalBaseRadioCentroRad'", EditText.class);
    target.txtSignalBaseRadioTiltM = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_tilt_m, "field 'txtSignalBaseRadioTiltM'", EditText.class);
    target.txtSignalBaseRadioTiltE = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_tilt_e, "field 'txtSignalBaseRadioTiltE'", EditText.class);
    target.txtSignalBaseRadioBcch = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_bcch, "field 'txtSignalBaseRadioBcch'", EditText.class);
    target.txtSignalBaseRadioZonaRegional = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_zona_regional, "field 'txtSignalBaseRadioZonaRegional'", EditText.class);
    target.txtSignalBaseRadioTechnology = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_technology, "field 'txtSignalBaseRadioTechnology'", EditText.class);
    target.txtSignalBaseRadioDeciLon = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_deci_lon, "field 'txtSignalBaseRadioDeciLon'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131624089 = view;
    // DebouncingOnClickListener ignores clicks that come in right after one it has accepted, so a
    // quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view2131624090 = view;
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
    // A second call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtSignalBaseRadioMtxSiteId = null;
    target.txtSignalBaseRadioDeciLat = null;
    target.txtSignalBaseRadioSiteName = null;
    target.txtSignalBaseRadioAntenaType = null;
    target.txtSignalBaseRadioBeamWidth = null;
    target.txtSignalBaseRadioAzimuth = null;
    target.txtSignalBaseRadioCentroRad = null;
    target.txtSignalBaseRadioTiltM = null;
    target.txtSignalBaseRadioTiltE = null;
    target.txtSignalBaseRadioBcch = null;
    target.txtSignalBaseRadioZonaRegional = null;
    target.txtSignalBaseRadioTechnology = null;
    target.txtSignalBaseRadioDeciLon = null;

    // Removing the listeners drops their captured reference to the target activity.
    view2131624089.setOnClickListener(null);
    view2131624089 = null;
    view2131624090.setOnClickListener(null);
    view2131624090 = null;

    this.target = null;
  }
}
