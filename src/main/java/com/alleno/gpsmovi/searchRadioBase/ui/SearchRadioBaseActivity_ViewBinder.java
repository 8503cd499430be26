/*
 * Binds a SearchRadioBaseActivity by creating a SearchRadioBaseActivity_ViewBinding, whose
 * Unbinder later clears the bound views.
 */
package com.alleno.gpsmovi.searchRadioBase.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchRadioBaseActivity_ViewBinder
    implements ViewBinder<SearchRadioBaseActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SearchRadioBaseActivity target,
      Object source) {
    return new SearchRadioBaseActivity_ViewBinding<>(target, finder, source);
  }
}
