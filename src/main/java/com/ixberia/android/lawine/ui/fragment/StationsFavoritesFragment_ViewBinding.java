/*
 * Connects StationsFavoritesFragment to its layout: the constructor finds the list and the empty
 * view by ID in the inflated view and stores them in the fragment's fields, and unbind clears
 * those fields again. Binding fails with an exception if either view is missing.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class StationsFavoritesFragment_ViewBinding implements Unbinder {
  private StationsFavoritesFragment target;

  public StationsFavoritesFragment_ViewBinding(StationsFavoritesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    StationsFavoritesFragment target = this.target;
    // Bindings can be cleared only once; the target field doubles as the still-bound flag, so a
    // second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
