/*
 * Binds ReportFragment's error text and add button at construction and releases them in unbind,
 * which throws if it is called a second time.
 */
package com.alleno.gpsmovi.sections.report.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.alleno.gpsmovi.R;

/**
 * Binds ReportFragment's error text; the add button calls onClick().
 */
public class ReportFragment_ViewBinding<T extends ReportFragment> implements Unbinder {
  protected T target;

  private View viewFloatingActionButton;

  public ReportFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.fragmentReportError = finder.findRequiredViewAsType(source, R.id.fragment_report_error, "field 'fragmentReportError'", TextView.class);
    // The button is looked up only to attach the listener. The fragment keeps no field for it, so
    // this class holds the reference for unbind.
    view = finder.findRequiredView(source, R.id.floatingActionButton, "method 'onClick'");
    viewFloatingActionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the fragment's handler takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentReportError = null;

    // The anonymous listener captures the target, so removing it stops the button from reaching
    // the fragment after unbinding.
    viewFloatingActionButton.setOnClickListener(null);
    viewFloatingActionButton = null;

    this.target = null;
  }
}
