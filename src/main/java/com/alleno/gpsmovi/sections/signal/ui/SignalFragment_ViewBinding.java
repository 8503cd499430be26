/*
 * Binds the signal screen's widgets into a SignalFragment and wires three floating action buttons
 * to it, then tears all of that down again. The constructor looks up each required view in the
 * source through the Finder and assigns it straight into the fragment's fields. It also attaches a
 * debounced click listener to the inclinometer, compass and search buttons, and each listener
 * forwards to the fragment's single onClick. Those three button views are kept in fields so their
 * listeners can be detached later. The constructor must run before unbind, and unbind may run only
 * once, since a second call throws.
 */
package com.alleno.gpsmovi.sections.signal.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.clans.fab.FloatingActionMenu;
import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.lib.SpeedometerGauge;

public class SignalFragment_ViewBinding<T extends SignalFragment> implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the inclinometer button so unbind can remove its listener, whose anonymous class keeps a
   * reference to the target.
   */
  private View view2131624188;

  private View view2131624189;

  private View view2131624190;

  /**
   * The string passed with each lookup names the field or method that needs the view, so a failed
   * lookup reports which binding broke.
   */
  public SignalFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for the three buttons; each one is copied into its own field right after lookup.
    View view;
    // Each lookup also checks the widget's type, so the layout must supply these ids with matching
    // widget classes.
    target.speedometer = finder.findRequiredViewAsType(source, R.id.speedometer, "field 'speedometer'", SpeedometerGauge.class);
    target.txtMccNumber = finder.findRequiredViewAsType(source, R.id.txt_mcc_number, "field 'txtMccNumber'", TextView.class);
    target.txtMncNumber = finder.findRequiredViewAsType(source, R.id.txt_mnc_number, "field 'txtMncNumber'", TextView.class);
    target.txtCidNumber = finder.findRequiredViewAsType(source, R.id.txt_cid_number, "field 'txtCidNumber'", TextView.class);
    target.txtTechnologyType = finder.findRequiredViewAsType(source, R.id.txt_network_type, "field 'txtTechnologyType'", TextView.class);
    target.txtTechnologyName = finder.findRequiredViewAsType(source, R.id.txt_network_name, "field 'txtTechnologyName'", TextView.class);
    target.txtOperatorName = finder.findRequiredViewAsType(source, R.id.txt_operator_name, "field 'txtOperatorName'", TextView.class);
    target.txtSignalBaseRadioMtxSiteId = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_mtx_site_id, "field 'txtSignalBaseRadioMtxSiteId'", TextView.class);
    target.txtSignalBaseRadioDeciLat = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_deci_lat, "field 'txtSignalBaseRadioDeciLat'", TextView.class);
    target.txtSignalBaseRadioDeciLon = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_deci_lon, "field 'txtSignalBaseRadioDeciLon'", TextView.class);
    target.txtSignalBaseRadioSiteName = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_site_name, "field 'txtSignalBaseRadioSiteName'", TextView.class);
    target.txtSignalBaseRadioAntenaType = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_antena_type, "field 'txtSignalBaseRadioAntenaType'", TextView.class);
    target.txtSignalBaseRadioBeamWidth = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_beam_width, "field 'txtSignalBaseRadioBeamWidth'", TextView.class);
    target.txtSignalBaseRadioAzimuth = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_azimuth, "field 'txtSignalBaseRadioAzimuth'", TextView.class);
    target.txtSignalBaseRadioCentroRad = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_centro_rad, "field 'txtSignalBaseRadioCentroRad'", TextView.class);
    target.txtSignalBaseRadioTiltM = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_tilt_m, "field 'txtSignalBaseRadioTiltM'", TextView.class);
    target.txtSignalBaseRadioTiltE = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_tilt_e, "field 'txtSignalBaseRadioTiltE'", TextView.class);
    target.txtSignalBaseRadioBcch = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_bcch, "field 'txtSignalBaseRadioBcch'", TextView.class);
    target.txtSignalBaseRadioZonaRegional = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_zona_regional, "field 'txtSignalBaseRadioZonaRegional'", TextView.class);
    target.txtSignalBaseRadioTechnology = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_technology, "field 'txtSignalBaseRadioTechnology'", TextView.class);
    target.txtSecondValueTitle = finder.findRequiredViewAsType(source, R.id.txt_second_value_title, "field 'txtSecondValueTitle'", TextView.class);
    target.txtSecondValueNumber = finder.findRequiredViewAsType(source, R.id.txt_second_value_number, "field 'txtSecondValueNumber'", TextView.class);
    target.layoutRadiobase = finder.findRequiredViewAsType(source, R.id.layout_radiobase, "field 'layoutRadiobase'", LinearLayout.class);
    target.txtSignalBaseRadioTitle = finder.findRequiredViewAsType(source, R.id.txt_signal_base_radio_title, "field 'txtSignalBaseRadioTitle'", TextView.class);
    target.fabMenu = finder.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
    target.txtError = finder.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    // All three buttons call the same target.onClick, so the fragment has to tell them apart by
    // the view it receives.
    view = finder.findRequiredView(source, R.id.fab_inclinometer, "method 'onClick'");
    // Kept so unbind can clear this button's listener; the local variable is overwritten by the
    // next lookup.
    view2131624188 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_compass, "method 'onClick'");
    view2131624189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_search, "method 'onClick'");
    view2131624190 = view;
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
    // Reached on a second unbind, or on any unbind after this one has already finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the fragment's references to its views, so the fragment code
    // must not use them after unbinding.
    target.speedometer = null;
    target.txtMccNumber = null;
    target.txtMncNumber = null;
    target.txtCidNumber = null;
    target.txtTechnologyType = null;
    target.txtTechnologyName = null;
    target.txtOperatorName = null;
    target.txtSignalBaseRadioMtxSiteId = null;
    target.txtSignalBaseRadioDeciLat = null;
    target.txtSignalBaseRadioDeciLon = null;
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
    target.txtSecondValueTitle = null;
    target.txtSecondValueNumber = null;
    target.layoutRadiobase = null;
    target.txtSignalBaseRadioTitle = null;
    target.fabMenu = null;
    target.txtError = null;

    // Removing the listeners breaks the link from each button back to the target before the stored
    // views are released.
    view2131624188.setOnClickListener(null);
    view2131624188 = null;
    view2131624189.setOnClickListener(null);
    view2131624189 = null;
    view2131624190.setOnClickListener(null);
    view2131624190 = null;

    // Cleared last so the null check at the top rejects any later call.
    this.target = null;
  }
}
