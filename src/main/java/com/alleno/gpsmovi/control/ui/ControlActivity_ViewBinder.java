/*
 * Lets ButterKnife bind ControlActivity: bind wraps the target, finder and source in a new
 * ControlActivity_ViewBinding and returns it as its Unbinder.
 */
package com.alleno.gpsmovi.control.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ControlActivity_ViewBinder implements ViewBinder<ControlActivity> {
  @Override public Unbinder bind(Finder finder, ControlActivity target, Object source) {
    return new ControlActivity_ViewBinding<>(target, finder, source);
  }
}
