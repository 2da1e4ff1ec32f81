/*
 * Binds the required prefix text view onto a NearbyViewHolder and clears it on unbind, which
 * throws IllegalStateException if called a second time.
 */
package com.ixberia.android.lawine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class StationsNearbyAdapter$NearbyViewHolder_ViewBinding implements Unbinder {
  private StationsNearbyAdapter.NearbyViewHolder target;

  public StationsNearbyAdapter$NearbyViewHolder_ViewBinding(
      StationsNearbyAdapter.NearbyViewHolder target, View source) {
    // Stored so unbind can reach the holder; it becomes null after the first unbind.
    this.target = target;

    target.prefix = Utils.findRequiredViewAsType(source, R.id.prefix, "field 'prefix'", TextView.class);
  }

  @Override
  public void unbind() {
    StationsNearbyAdapter.NearbyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prefix = null;
  }
}
