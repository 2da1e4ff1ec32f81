/*
 * Connects StartMenuActivity to its layout. It assigns the ad banner field and attaches a click
 * listener to each of the six tile containers, and each listener forwards to the matching handler
 * method. The tile views are kept in fields only so that unbind can remove their listeners later.
 * Each lookup is required, so a layout missing any of these ids fails while binding and not on the
 * first click.
 */
package com.ixberia.android.lawine.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class StartMenuActivity_ViewBinding implements Unbinder {
  private StartMenuActivity target;

  private View currentContainer;

  private View stationsContainer;

  private View weatherContainer;

  private View blogContainer;

  private View toolsContainer;

  private View moreContainer;

  public StartMenuActivity_ViewBinding(StartMenuActivity target) {
    // With no view given, the search starts from the window's decor view, so the ids are looked up
    // across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public StartMenuActivity_ViewBinding(final StartMenuActivity target, View source) {
    this.target = target;

    View view;
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.adBanner, "field 'adBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.currentContainer, "method 'onTopBannerClick'");
    currentContainer = view;
    // The debouncing listener ignores a second click that arrives in quick succession, so a double
    // tap does not start MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBannerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.stationsContainer, "method 'onStartTopClick'");
    stationsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.weatherContainer, "method 'onEndTopClick'");
    weatherContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.blogContainer, "method 'onBlogClick'");
    blogContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlogClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolsContainer, "method 'onStartBottomClick'");
    toolsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartBottomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreContainer, "method 'onEndBottomClick'");
    moreContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndBottomClick();
      }
    });
  }

  @Override
  public void unbind() {
    StartMenuActivity target = this.target;
    // A second call throws instead of passing silently, because the target reference has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adBanner = null;

    // Removing each listener breaks the link from the views back to the activity, which the
    // anonymous listeners hold through the captured target.
    currentContainer.setOnClickListener(null);
    currentContainer = null;
    stationsContainer.setOnClickListener(null);
    stationsContainer = null;
    weatherContainer.setOnClickListener(null);
    weatherContainer = null;
    blogContainer.setOnClickListener(null);
    blogContainer = null;
    toolsContainer.setOnClickListener(null);
    toolsContainer = null;
    moreContainer.setOnClickListener(null);
    moreContainer = null;
  }
}
