/*
 * Wires MapFragment's layer check boxes to the fragment. The constructor looks up each view in the
 * source, casts it into the fragment's field and installs a debounced click listener; unbind
 * undoes all of this. Unbind may run only once, because a second call finds the target cleared and
 * throws.
 */
package com.alleno.gpsmovi.sections.map.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.alleno.gpsmovi.R;

/**
 * Binds MapFragment's three layer check boxes; each click goes to onClick(View).
 */
public class MapFragment_ViewBinding<T extends MapFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the fragment's fields so that unbind can still remove the listener after those
   * fields are nulled.
   */
  private View viewChkGsm;

  private View viewChkUmts;

  private View viewChkLte;

  public MapFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.chk_gsm, "field 'chkGsm' and method 'onClick'");
    target.chkGsm = finder.castView(view, R.id.chk_gsm, "field 'chkGsm'", CheckBox.class);
    viewChkGsm = view;
    // A debounced listener ignores further clicks after one click until the main looper has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three boxes call the same onClick, so the fragment has to tell them apart by the
        // clicked view.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chk_umts, "field 'chkUmts' and method 'onClick'");
    target.chkUmts = finder.castView(view, R.id.chk_umts, "field 'chkUmts'", CheckBox.class);
    viewChkUmts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chk_lte, "field 'chkLte' and method 'onClick'");
    target.chkLte = finder.castView(view, R.id.chk_lte, "field 'chkLte'", CheckBox.class);
    viewChkLte = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chkGsm = null;
    target.chkUmts = null;
    target.chkLte = null;

    viewChkGsm.setOnClickListener(null);
    viewChkGsm = null;
    viewChkUmts.setOnClickListener(null);
    viewChkUmts = null;
    viewChkLte.setOnClickListener(null);
    viewChkLte = null;

    this.target = null;
  }
}
