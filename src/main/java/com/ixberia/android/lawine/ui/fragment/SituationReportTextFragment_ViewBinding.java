/*
 * Binds SituationReportTextFragment's scroll view and text view by id, throwing an exception
 * naming the field if either is missing; unbind clears both.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class SituationReportTextFragment_ViewBinding implements Unbinder {
  private SituationReportTextFragment target;

  @UiThread
  public SituationReportTextFragment_ViewBinding(SituationReportTextFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The layout id text fills the field textView, not the field text, which holds the HTML
    // string.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException since target is set to null first.
   */
  @Override
  @CallSuper
  public void unbind() {
    SituationReportTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.textView = null;
  }
}
