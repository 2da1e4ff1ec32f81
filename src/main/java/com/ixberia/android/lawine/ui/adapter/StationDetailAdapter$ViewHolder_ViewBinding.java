/*
 * Attaches the required value text view to a StationDetailAdapter.ViewHolder and releases it on
 * unbind. A missing view fails at construction, and a second unbind throws IllegalStateException.
 */
package com.ixberia.android.lawine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class StationDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StationDetailAdapter.ViewHolder target;

  public StationDetailAdapter$ViewHolder_ViewBinding(StationDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    StationDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before clearing so that a repeated call is caught by the check above.
    this.target = null;

    target.value = null;
  }
}
