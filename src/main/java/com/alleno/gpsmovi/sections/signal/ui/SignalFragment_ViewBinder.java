/*
 * Connects SignalFragment to its view bindings: bind builds a SignalFragment_ViewBinding from the
 * target, finder and source and returns it as the Unbinder.
 */
package com.alleno.gpsmovi.sections.signal.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SignalFragment_ViewBinder implements ViewBinder<SignalFragment> {
  @Override public Unbinder bind(Finder finder, SignalFragment target, Object source) {
    return new SignalFragment_ViewBinding<>(target, finder, source);
  }
}
