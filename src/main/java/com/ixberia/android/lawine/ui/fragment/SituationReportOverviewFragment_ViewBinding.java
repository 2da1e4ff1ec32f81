/*
 * Binds the seven views of SituationReportOverviewFragment by id and casts each to its field type;
 * any missing id throws an exception naming the field. No click listeners are set here, because
 * the fragment wires the sync icon itself.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class SituationReportOverviewFragment_ViewBinding implements Unbinder {
  private SituationReportOverviewFragment target;

  @UiThread
  public SituationReportOverviewFragment_ViewBinding(SituationReportOverviewFragment target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.levelText, "field 'levelText'", TextView.class);
    // The layout id is levelimage in lower case, while the field is levelImage.
    target.levelImage = Utils.findRequiredViewAsType(source, R.id.levelimage, "field 'levelImage'", ImageView.class);
    target.syncImage = Utils.findRequiredViewAsType(source, R.id.syncImage, "field 'syncImage'", ImageView.class);
  }

  /**
   * Nulls all seven fields so the fragment holds no views after unbinding. A second call throws
   * IllegalStateException because target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    SituationReportOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.text = null;
    target.date = null;
    target.levelText = null;
    target.levelImage = null;
    target.syncImage = null;
  }
}
