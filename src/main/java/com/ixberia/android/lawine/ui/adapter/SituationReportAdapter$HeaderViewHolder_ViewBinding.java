/*
 * Binds six views (title, text, date, level text, level image and audio button) onto a
 * HeaderViewHolder, after the base binding has already attached the shared image. unbind releases
 * these six references first and then hands off to the base unbind, so the image is cleared last.
 */
package com.ixberia.android.lawine.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class SituationReportAdapter$HeaderViewHolder_ViewBinding extends SituationReportAdapter$BaseViewHolder_ViewBinding {
  /**
   * Kept apart from the base class's target with the header type, so the header fields are
   * reachable without casts; both targets are nulled on unbind.
   */
  private SituationReportAdapter.HeaderViewHolder target;

  public SituationReportAdapter$HeaderViewHolder_ViewBinding(SituationReportAdapter.HeaderViewHolder target,
      View source) {
    // Runs first so the shared image view is bound before the header views.
    super(target, source);
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.levelText, "field 'levelText'", TextView.class);
    target.levelImage = Utils.findRequiredViewAsType(source, R.id.levelimage, "field 'levelImage'", ImageView.class);
    target.audioButton = Utils.findRequiredViewAsType(source, R.id.audioButton, "field 'audioButton'", Button.class);
  }

  @Override
  public void unbind() {
    SituationReportAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
    target.date = null;
    target.levelText = null;
    target.levelImage = null;
    target.audioButton = null;

    super.unbind();
  }
}
