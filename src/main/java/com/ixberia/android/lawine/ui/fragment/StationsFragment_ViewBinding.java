/*
 * Connects StationsFragment to its layout: the constructor looks up the ViewPager and TabLayout by
 * ID in the inflated view, checks their types and assigns them to the fragment's fields. unbind
 * sets both fields back to null and can run only once.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixberia.android.lawine.R;

public class StationsFragment_ViewBinding implements Unbinder {
  private StationsFragment target;

  public StationsFragment_ViewBinding(StationsFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    StationsFragment target = this.target;
    // The target field doubles as the still-bound flag, so a second unbind throws instead of
    // silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
