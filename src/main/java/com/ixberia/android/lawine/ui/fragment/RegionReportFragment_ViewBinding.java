/*
 * Connects the report fragment's annotated fields and click methods to the inflated views. The
 * constructor looks up each id in the source view, requires it to exist with the expected type,
 * and attaches debounced click listeners to the two level views that call onLevelTopClick and
 * onLevelBottomClick. unbind clears every field and both listeners and can run only once per
 * binding.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class RegionReportFragment_ViewBinding implements Unbinder {
  private RegionReportFragment target;

  /**
   * Holds the levelTopOne view so unbind can remove its click listener; view7f090142 does the same
   * for levelBottomOne.
   */
  private View view7f090145;

  private View view7f090142;

  public RegionReportFragment_ViewBinding(final RegionReportFragment target, View source) {
    this.target = target;

    View view;
    target.mountainTopOne = Utils.findRequiredViewAsType(source, R.id.mountainTopOne, "field 'mountainTopOne'", AppCompatImageView.class);
    target.mountainBottomOne = Utils.findRequiredViewAsType(source, R.id.mountainBottomOne, "field 'mountainBottomOne'", AppCompatImageView.class);
    target.heightTopOne = Utils.findRequiredViewAsType(source, R.id.heightTopOne, "field 'heightTopOne'", TextView.class);
    // The level views are first looked up untyped, because the same view also gets the listener,
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.levelTopOne, "field 'levelTopOne' and method 'onLevelTopClick'");
    target.levelTopOne = Utils.castView(view, R.id.levelTopOne, "field 'levelTopOne'", TextView.class);
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelTopClick();
      }
    });
    target.heightBottomOne = Utils.findRequiredViewAsType(source, R.id.heightBottomOne, "field 'heightBottomOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.levelBottomOne, "field 'levelBottomOne' and method 'onLevelBottomClick'");
    target.levelBottomOne = Utils.castView(view, R.id.levelBottomOne, "field 'levelBottomOne'", TextView.class);
    view7f090142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelBottomClick();
      }
    });
    target.highLightText = Utils.findRequiredViewAsType(source, R.id.highLightText, "field 'highLightText'", TextView.class);
    target.validityPeriod = Utils.findRequiredViewAsType(source, R.id.validityPeriod, "field 'validityPeriod'", TextView.class);
    target.creationDate = Utils.findRequiredViewAsType(source, R.id.creationDate, "field 'creationDate'", TextView.class);
  }

  @Override
  public void unbind() {
    RegionReportFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mountainTopOne = null;
    target.mountainBottomOne = null;
    target.heightTopOne = null;
    target.levelTopOne = null;
    target.heightBottomOne = null;
    target.levelBottomOne = null;
    target.highLightText = null;
    target.validityPeriod = null;
    target.creationDate = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
  }
}
