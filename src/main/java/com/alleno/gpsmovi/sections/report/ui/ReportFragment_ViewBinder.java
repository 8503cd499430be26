/*
 * Implements ButterKnife's ViewBinder for ReportFragment by returning a ReportFragment_ViewBinding
 * that binds the target's views from the given source.
 */
package com.alleno.gpsmovi.sections.report.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportFragment_ViewBinder implements ViewBinder<ReportFragment> {
  @Override
  public Unbinder bind(Finder finder, ReportFragment target, Object source) {
    return new ReportFragment_ViewBinding<>(target, finder, source);
  }
}
