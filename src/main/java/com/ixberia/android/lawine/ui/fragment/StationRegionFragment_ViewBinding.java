/*
 * Binds StationRegionFragment's recyclerView and header fields to views found by id in the
 * inflated layout; unbind sets them back to null and throws IllegalStateException on a second
 * call.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.ixberia.android.lawine.R;

public class StationRegionFragment_ViewBinding implements Unbinder {
  private StationRegionFragment target;

  @UiThread
  public StationRegionFragment_ViewBinding(StationRegionFragment target, View source) {
    this.target = target;

    // Throws when a view is absent or of another type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RecyclerViewHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationRegionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.header = null;
  }
}
