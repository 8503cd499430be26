/*
 * Hands the activity, view finder and source to ReportDetailActivity_ViewBinding, which does the
 * actual view lookups and click wiring.
 */
package com.alleno.gpsmovi.sections.reportDetail.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportDetailActivity_ViewBinder implements ViewBinder<ReportDetailActivity> {
  @Override public Unbinder bind(Finder finder, ReportDetailActivity target, Object source) {
    return new ReportDetailActivity_ViewBinding<>(target, finder, source);
  }
}
