/*
 * Looks up MainActivity's three section buttons in the given source and sends their clicks to
 * target.onClick(View), which picks the section by view id. The constructor keeps each button so
 * that unbind can detach its listener and drop the reference.
 */
package com.alleno.gpsmovi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Sends the clicks of MainActivity's three section buttons to onClick(View).
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View viewBtnSectionSignal;

  private View viewBtnSectionMap;

  private View viewBtnSectionReports;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A single listener is shared by all three buttons, so onClick must tell them apart by the id
    // of the view it receives.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    viewBtnSectionSignal = finder.findRequiredView(source, R.id.btn_section_signal, "method 'onClick'");
    viewBtnSectionSignal.setOnClickListener(listener);
    viewBtnSectionMap = finder.findRequiredView(source, R.id.btn_section_map, "method 'onClick'");
    viewBtnSectionMap.setOnClickListener(listener);
    viewBtnSectionReports = finder.findRequiredView(source, R.id.btn_section_reports, "method 'onClick'");
    viewBtnSectionReports.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: a second unbind throws here before it can touch the views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewBtnSectionSignal.setOnClickListener(null);
    viewBtnSectionSignal = null;
    viewBtnSectionMap.setOnClickListener(null);
    viewBtnSectionMap = null;
    viewBtnSectionReports.setOnClickListener(null);
    viewBtnSectionReports = null;

    this.target = null;
  }
}
