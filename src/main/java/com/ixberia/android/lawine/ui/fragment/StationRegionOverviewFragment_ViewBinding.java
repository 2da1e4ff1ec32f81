/*
 * Binds StationRegionOverviewFragment's recyclerView and header fields by view id and sends clicks
 * on the nearby button to onNearbyClicked; unbind clears the fields and the listener and throws if
 * called twice.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.ixberia.android.lawine.R;

public class StationRegionOverviewFragment_ViewBinding implements Unbinder {
  private StationRegionOverviewFragment target;

  /**
   * The nearby button has no field in the fragment, so the binding keeps it here to remove its
   * listener on unbind.
   */
  private View view2131296677;

  @UiThread
  public StationRegionOverviewFragment_ViewBinding(final StationRegionOverviewFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RecyclerViewHeader.class);
    // Throws if the layout lacks nearbyButton, even though only a click method uses it.
    view = Utils.findRequiredView(source, R.id.nearbyButton, "method 'onNearbyClicked'");
    view2131296677 = view;
    // A debouncing listener filters out rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNearbyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationRegionOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.header = null;

    // Removing the listener stops the button from keeping the fragment reachable after unbind.
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
  }
}
