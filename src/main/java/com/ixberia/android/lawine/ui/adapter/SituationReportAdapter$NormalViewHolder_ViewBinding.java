/*
 * Adds the title view to the base image binding for a NormalViewHolder: the constructor binds
 * image through the base and then title, and unbind clears title before the base clears image.
 */
package com.ixberia.android.lawine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class SituationReportAdapter$NormalViewHolder_ViewBinding extends SituationReportAdapter$BaseViewHolder_ViewBinding {
  private SituationReportAdapter.NormalViewHolder target;

  public SituationReportAdapter$NormalViewHolder_ViewBinding(SituationReportAdapter.NormalViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SituationReportAdapter.NormalViewHolder target = this.target;
    // A second unbind fails here, before the base check is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    super.unbind();
  }
}
