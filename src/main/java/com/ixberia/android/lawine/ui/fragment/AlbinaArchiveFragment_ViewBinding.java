/*
 * Binds AlbinaArchiveFragment's annotated view fields and click handlers to the inflated layout,
 * and undoes that in unbind. The constructor looks up each view by id, failing if a required one
 * is absent, and attaches debounced click listeners that call the fragment's previous and next
 * handlers. The previous and next views are kept in fields so unbind can detach those listeners
 * after clearing the fragment's references.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class AlbinaArchiveFragment_ViewBinding implements Unbinder {
    private AlbinaArchiveFragment target;

    @UiThread
    public AlbinaArchiveFragment_ViewBinding(AlbinaArchiveFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.navigationContainer = Utils.findRequiredView(source, R.id.navigationContainer, "field 'navigationContainer'");
        View view;
        // One lookup serves both the field and the click handler, and the message names both for
        // the failure report.
        view = Utils.findRequiredView(source, R.id.previous, "field 'previous' and method 'onPreviousClick'");
        target.previous = Utils.castView(view, R.id.previous, "field 'previous'", TextView.class);
        previousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreviousClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onNextClick'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        target.current = Utils.findRequiredViewAsType(source, R.id.current, "field 'current'", TextView.class);
        target.currentCreationDate = Utils.findRequiredViewAsType(source, R.id.currentCreationDate, "field 'currentCreationDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbinaArchiveFragment target = this.target;
        // A second unbind throws because target is nulled on the first, so the fragment fields are
        // never cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.navigationContainer = null;
        target.previous = null;
        target.next = null;
        target.current = null;
        target.currentCreationDate = null;

        // Removing the listeners stops these views from holding the fragment through their click
        // callbacks.
        previousView.setOnClickListener(null);
        previousView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }

    private View previousView;
    private View nextView;
}
