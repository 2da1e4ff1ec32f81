/*
 * Binds the fragment's adBanner field to the ImageView with id adBanner inside the given root view
 * and clears it again on unbind; a second unbind throws IllegalStateException because the first
 * one nulls the target reference.
 */
package com.ixberia.android.lawine.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class AdBannerFragment_ViewBinding implements Unbinder {
  private AdBannerFragment target;

  public AdBannerFragment_ViewBinding(AdBannerFragment target, View source) {
    this.target = target;

    target.adBanner = Utils.findRequiredViewAsType(source, R.id.adBanner, "field 'adBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdBannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adBanner = null;
  }
}
