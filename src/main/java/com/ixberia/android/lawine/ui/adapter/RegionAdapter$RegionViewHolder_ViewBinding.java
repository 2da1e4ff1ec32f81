/*
 * Binds the prefix text view of a region row into the holder by id, failing if it is missing;
 * unbind clears it and throws if called twice.
 */
package com.ixberia.android.lawine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class RegionAdapter$RegionViewHolder_ViewBinding implements Unbinder {
  private RegionAdapter.RegionViewHolder target;

  public RegionAdapter$RegionViewHolder_ViewBinding(RegionAdapter.RegionViewHolder target,
      View source) {
    this.target = target;

    target.prefix = Utils.findRequiredViewAsType(source, R.id.prefix, "field 'prefix'", TextView.class);
  }

  @Override
  public void unbind() {
    RegionAdapter.RegionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prefix = null;
  }
}
