/*
 * Looks up the six views of the altimeter layout by id and assigns them to the activity's fields,
 * failing if any is absent; unbind nulls them all. The one-argument constructor searches from the
 * window's decor view, so it only finds them after setContentView has run.
 */
package com.ixberia.android.lawine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class AltimeterActivity_ViewBinding implements Unbinder {
  private AltimeterActivity target;

  public AltimeterActivity_ViewBinding(AltimeterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AltimeterActivity_ViewBinding(AltimeterActivity target, View source) {
    this.target = target;

    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // coordinateContainer and overlay are plain View fields, so no type check is applied.
    target.coordinateContainer = Utils.findRequiredView(source, R.id.cooridnates_container, "field 'coordinateContainer'");
    target.lon = Utils.findRequiredViewAsType(source, R.id.lon_val, "field 'lon'", TextView.class);
    target.lat = Utils.findRequiredViewAsType(source, R.id.lat_val, "field 'lat'", TextView.class);
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
  }

  @Override
  public void unbind() {
    AltimeterActivity target = this.target;
    // target is nulled on the first call, so a second unbind hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.height = null;
    target.date = null;
    target.coordinateContainer = null;
    target.lon = null;
    target.lat = null;
    target.overlay = null;
  }
}
