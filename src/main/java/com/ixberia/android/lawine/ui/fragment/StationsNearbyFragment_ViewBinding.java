/*
 * Connects StationsNearbyFragment's recyclerView and overlay fields to the views with those ids in
 * the given root view, and sets both back to null on unbind.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class StationsNearbyFragment_ViewBinding implements Unbinder {
  private StationsNearbyFragment target;

  @UiThread
  public StationsNearbyFragment_ViewBinding(StationsNearbyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType requires the view to exist in the layout; the quoted field name is
    // used in its error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StationsNearbyFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.overlay = null;
  }
}
