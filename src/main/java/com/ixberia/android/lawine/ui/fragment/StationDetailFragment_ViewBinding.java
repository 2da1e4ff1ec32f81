/*
 * Connects StationDetailFragment's annotated view fields to views found by id in the inflated
 * layout and sends clicks on the image button to onImageButtonClick; unbind clears these
 * references again and can run only once.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.ixberia.android.lawine.R;

public class StationDetailFragment_ViewBinding implements Unbinder {
  private StationDetailFragment target;

  /**
   * Keeps the image button so unbind can still remove its click listener after the fragment's
   * field has been set to null.
   */
  private View view2131296549;

  @UiThread
  public StationDetailFragment_ViewBinding(final StationDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the view is absent or of another type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RecyclerViewHeader.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.imageButton, "field 'imageButton' and method 'onImageButtonClick'");
    target.imageButton = view;
    view2131296549 = view;
    // A debouncing listener filters out rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationDetailFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.header = null;
    target.title = null;
    target.date = null;
    target.favorite = null;
    target.imageButton = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // anonymous listener.
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
  }
}
