/*
 * Assigns the activity's four annotated view fields from their layout ids in the constructor and
 * sets them back to null on unbind.
 */
package com.alleno.gpsmovi.searchRadioBase.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.alleno.gpsmovi.R;

public class SearchRadioBaseActivity_ViewBinding<T extends SearchRadioBaseActivity> implements Unbinder {
  protected T target;

  public SearchRadioBaseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks each id up in source and throws if the view is missing or of
    // another type.
    target.searchResultsList = finder.findRequiredViewAsType(source, R.id.search_results_list, "field 'searchResultsList'", RecyclerView.class);
    target.floatingSearchView = finder.findRequiredViewAsType(source, R.id.floating_search_view, "field 'floatingSearchView'", FloatingSearchView.class);
    target.searchRadioBaseError = finder.findRequiredViewAsType(source, R.id.search_radio_base_error, "field 'searchRadioBaseError'", TextView.class);
    target.searchRadioBaseSuggestion = finder.findRequiredViewAsType(source, R.id.search_radio_base_suggestion, "field 'searchRadioBaseSuggestion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchResultsList = null;
    target.floatingSearchView = null;
    target.searchRadioBaseError = null;
    target.searchRadioBaseSuggestion = null;

    this.target = null;
  }
}
