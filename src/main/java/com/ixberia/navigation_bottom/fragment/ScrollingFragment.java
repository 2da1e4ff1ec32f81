/*
 * Base for scrollable fragments: it registers with the event bus for the lifetime of the view and
 * sets the activity title from getTitle each time the fragment starts. It also scrolls its
 * scrolling view back to the top, choosing the call that fits the view's type. Subclasses supply
 * that view through getScrollingView and react to ScrollUpEvent in handleScrollUpEvent.
 */
package com.ixberia.navigation_bottom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.rgc.android.Config;

/**
 * The base class for all fragments that can scroll, which is
 * applied to all screen fragments.
 */
public abstract class ScrollingFragment extends TrackerFragment {

    /**
     * Both overloads call getActivity directly and so need an attached fragment; setTitle()
     * without arguments adds that check.
     */
    protected void setTitle(final CharSequence title) {
        getActivity().setTitle(title);
    }

    protected void setTitle(final int titleId) {
        getActivity().setTitle(titleId);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView, so bus events reach the fragment only while
        // its view exists.
        Config.getBusProvider().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        Config.getBusProvider().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running on every start refreshes the title each time the fragment comes back into view.
        setTitle();
    }

    protected void setTitle() {
        // Only set the title while attached to an activity
        if (getActivity() != null) {
            setTitle(getTitle());
        }
    }

    protected abstract View getScrollingView();

    /**
     * Does nothing when there is no scrolling view; a ViewPager is moved to its first page with
     * animation, and a view of any type not listed jumps to 0,0 without animation.
     */
    protected void scrollUp() {
        View scrollingView = getScrollingView();
        if (scrollingView == null) {
            return;
        }
        if (scrollingView instanceof RecyclerView) {
            ((RecyclerView) scrollingView).smoothScrollToPosition(0);
        } else if (scrollingView instanceof NestedScrollView) {
            ((NestedScrollView) scrollingView).smoothScrollTo(0, 0);
        } else if (scrollingView instanceof ViewPager) {
            ((ViewPager) scrollingView).setCurrentItem(0, true);
        } else if (scrollingView instanceof ScrollView) {
            Logger.w(this, "Consier repacing ScrollViews by NestedScrollView");
            ((ScrollView) scrollingView).smoothScrollTo(0, 0);
        } else {
            scrollingView.scrollTo(0, 0);
        }
    }

    public abstract void handleScrollUpEvent(final ScrollUpEvent event);

    /**
     * Carries no data; its arrival alone is the request to scroll up.
     */
    public static class ScrollUpEvent { /* Just send action */ }
}
