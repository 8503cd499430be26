/*
 * Fills ControlActivity's two button fields and its loading-view field from the given source, and
 * sends clicks on both buttons to target.onClick(View). The findRequired calls fail with the
 * quoted field and method names if the layout lacks an id. unbind clears the fields and the
 * listeners, and a second call throws.
 */
package com.alleno.gpsmovi.control.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.alleno.gpsmovi.R;
import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;

/**
 * Binds ControlActivity's two buttons and loading view; both buttons call onClick(View).
 */
public class ControlActivity_ViewBinding<T extends ControlActivity> implements Unbinder {
  protected T target;

  private View viewBtnStartMainActivity;

  private View viewBtnParseCsvToJson;

  public ControlActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view is reused for each button: the button is found once, cast into its field, kept for
    // unbind, then given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.btn_start_main_activity, "field 'btnStartMainActivity' and method 'onClick'");
    target.btnStartMainActivity = finder.castView(view, R.id.btn_start_main_activity, "field 'btnStartMainActivity'", Button.class);
    viewBtnStartMainActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_control_parse_csv_to_json, "field 'btnParseCSVToJson' and method 'onClick'");
    target.btnParseCSVToJson = finder.castView(view, R.id.btn_control_parse_csv_to_json, "field 'btnParseCSVToJson'", Button.class);
    viewBtnParseCsvToJson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The loading view has no click handler, so it is only cast into its field and is not kept for
    // unbind.
    target.circleLoadingView = finder.findRequiredViewAsType(source, R.id.circle_loading_view, "field 'circleLoadingView'", AnimatedCircleLoadingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the fields and views below have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are cleared first, so the activity holds no bound views after
    // unbinding.
    target.btnStartMainActivity = null;
    target.btnParseCSVToJson = null;
    target.circleLoadingView = null;

    viewBtnStartMainActivity.setOnClickListener(null);
    viewBtnStartMainActivity = null;
    viewBtnParseCsvToJson.setOnClickListener(null);
    viewBtnParseCsvToJson = null;

    this.target = null;
  }
}
