/*
 * Connects the fragment's annotated fields and handlers to the views of a given root. The
 * constructor fills the fields and installs the listeners, and unbind reverses every step.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class AlbinaMapFragment_ViewBinding implements Unbinder {
  private AlbinaMapFragment target;

  private View closeAppOverlayView;

  private View overlayCheckBoxView;

  private View closeView;

  private View mapsCopyRightView;

  /**
   * Each required lookup fails when its id is absent from the source view, naming the field or
   * method in the error message.
   */
  @UiThread
  public AlbinaMapFragment_ViewBinding(AlbinaMapFragment target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.appOverlay = Utils.findRequiredViewAsType(source, R.id.appOverlay, "field 'appOverlay'", ViewGroup.class);
    target.appOverlayText = Utils.findRequiredViewAsType(source, R.id.appOverlayText, "field 'appOverlayText'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.closeAppOverlay, "field 'closeAppOverlay' and method 'onCloseAppOverlayClick'");
    target.closeAppOverlay = view;
    closeAppOverlayView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession after the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseAppOverlayClick();
      }
    });
    target.appOverlayCheckbox = Utils.findRequiredViewAsType(source, R.id.appOverlayCheckbox, "field 'appOverlayCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.overlayCheckBox, "method 'onOverlayCheckBoxChange'");
    overlayCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The CompoundButton from the callback is cast to CheckBox to match the handler's
        // parameter type.
        target.onOverlayCheckBoxChange(Utils.castParam(p0, "onCheckedChanged", 0, "onOverlayCheckBoxChange", 0, CheckBox.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mapsCopyRight, "method 'onCopyRightClick'");
    mapsCopyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyRightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbinaMapFragment target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.overlay = null;
    target.appOverlay = null;
    target.appOverlayText = null;
    target.closeAppOverlay = null;
    target.appOverlayCheckbox = null;

    // Removing the listeners drops their references back to the fragment, and nulling the fields
    // does the same for the views.
    closeAppOverlayView.setOnClickListener(null);
    closeAppOverlayView = null;
    ((CompoundButton) overlayCheckBoxView).setOnCheckedChangeListener(null);
    overlayCheckBoxView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    mapsCopyRightView.setOnClickListener(null);
    mapsCopyRightView = null;
  }
}
