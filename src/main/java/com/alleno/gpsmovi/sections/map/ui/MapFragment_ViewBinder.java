/*
 * Creates a MapFragment_ViewBinding for the given fragment so ButterKnife binds its views from the
 * source; the returned Unbinder releases them.
 */
package com.alleno.gpsmovi.sections.map.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapFragment_ViewBinder implements ViewBinder<MapFragment> {
  @Override public Unbinder bind(Finder finder, MapFragment target, Object source) {
    return new MapFragment_ViewBinding<>(target, finder, source);
  }
}
