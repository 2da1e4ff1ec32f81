/*
 * Wires three buttons in the emergency-call screen's layout to the activity's call and download
 * methods, and detaches them again in unbind. The constructor looks up each view once, stores it
 * in a field and sets a debounced click listener that calls straight into the target activity.
 * unbind() needs those stored views to clear the listeners, and it may run only once per binding.
 */
package com.ixberia.android.lawine.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class EmergencyCallActivity_ViewBinding implements Unbinder {
  private EmergencyCallActivity target;

  private View view7f0900ee;

  private View view7f09004f;

  private View view7f090107;

  @UiThread
  public EmergencyCallActivity_ViewBinding(EmergencyCallActivity target) {
    // Uses the window's decor view as the search root, so all three ids are looked up across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyCallActivity_ViewBinding(final EmergencyCallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the method name in the string only feeds that
    // error message.
    view = Utils.findRequiredView(source, R.id.euroEmergency, "method 'callEuroEmergency'");
    view7f0900ee = view;
    // DebouncingOnClickListener drops clicks that arrive straight after an earlier one, so a
    // double tap places a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.callEuroEmergency();
      }
    });
    view = Utils.findRequiredView(source, R.id.alpineRescue, "method 'callAlpineRescue'");
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.callAlpineRescue();
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadApp, "method 'getEmergencyApp'");
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getEmergencyApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous class, and with it the reference to the activity
    // it holds.
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
  }
}
