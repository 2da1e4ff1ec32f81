/*
 * Connects SituationReportFragment to its inflated layout: each bound field is looked up by id and
 * cast to its type. The read, earlier and later views get click listeners that call the fragment's
 * handlers. Utils.findRequiredView throws an exception naming the field when an id is missing from
 * the layout. The three clickable views are kept so unbind can detach their listeners.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class SituationReportFragment_ViewBinding implements Unbinder {
  private SituationReportFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for earlierView
   * and laterView.
   */
  private View readButtonView;

  private View earlierView;

  private View laterView;

  @UiThread
  public SituationReportFragment_ViewBinding(SituationReportFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.audioButton = Utils.findRequiredViewAsType(source, R.id.audioButton, "field 'audioButton'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.readButton, "field 'readButton' and method 'onReadButtonClick'");
    target.readButton = Utils.castView(view, R.id.readButton, "field 'readButton'", Button.class);
    readButtonView = view;
    // DebouncingOnClickListener is ButterKnife's wrapper that ignores a click arriving right after
    // another, so a quick double tap reaches onReadButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadButtonClick();
      }
    });
    target.buttonBar = Utils.findRequiredView(source, R.id.buttonBar, "field 'buttonBar'");
    view = Utils.findRequiredView(source, R.id.earlier, "field 'earlier' and method 'onEarlierClick'");
    target.earlier = Utils.castView(view, R.id.earlier, "field 'earlier'", TextView.class);
    earlierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEarlierClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.later, "field 'later' and method 'onLaterClick'");
    target.later = Utils.castView(view, R.id.later, "field 'later'", TextView.class);
    laterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterClick();
      }
    });
    target.navigationContainer = Utils.findRequiredView(source, R.id.navigationContainer, "field 'navigationContainer'");
  }

  /**
   * Nulls every bound field of the fragment and detaches the three listeners. A second call throws
   * IllegalStateException, because target is set to null at the start of the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    SituationReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.audioButton = null;
    target.readButton = null;
    target.buttonBar = null;
    target.earlier = null;
    target.later = null;
    target.navigationContainer = null;

    readButtonView.setOnClickListener(null);
    readButtonView = null;
    earlierView.setOnClickListener(null);
    earlierView = null;
    laterView.setOnClickListener(null);
    laterView = null;
  }
}
