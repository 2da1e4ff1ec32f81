/*
 * Attaches a BaseViewHolder to its layout: the constructor finds the required image view under the
 * given root and stores it on the holder, and unbind clears that reference again, throwing
 * IllegalStateException on a second call.
 */
package com.ixberia.android.lawine.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class SituationReportAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SituationReportAdapter.BaseViewHolder target;

  public SituationReportAdapter$BaseViewHolder_ViewBinding(SituationReportAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    SituationReportAdapter.BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
