/*
 * Lets ButterKnife bind an AddReportActivity by creating an AddReportActivity_ViewBinding for it;
 * the Unbinder it returns later clears those bindings.
 */
package com.alleno.gpsmovi.sections.addReport.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddReportActivity_ViewBinder implements ViewBinder<AddReportActivity> {
  @Override public Unbinder bind(Finder finder, AddReportActivity target, Object source) {
    return new AddReportActivity_ViewBinding<>(target, finder, source);
  }
}
