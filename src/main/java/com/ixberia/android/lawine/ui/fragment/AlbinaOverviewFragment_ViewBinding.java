/*
 * Connects AlbinaOverviewFragment's view fields to the views in its layout and sends clicks on the
 * previous and next links to onPreviousClick and onNextClick. The constructor does all lookups and
 * sets up every listener at once. unbind undoes this and works only once, because the target
 * reference it clears also serves as its guard.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class AlbinaOverviewFragment_ViewBinding implements Unbinder {
    private AlbinaOverviewFragment target;

    /**
     * The two clickable views are kept here so that unbind can remove their listeners after the
     * target's fields have been set to null.
     */
    private View view2131296717;
    private View view2131296679;

    public AlbinaOverviewFragment_ViewBinding(final AlbinaOverviewFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so an id missing from the layout fails here instead of leaving
        // a null field.
        target.navigationContainer = Utils.findRequiredView(source, R.id.navigationContainer, "field 'navigationContainer'");
        view = Utils.findRequiredView(source, R.id.previous, "field 'previous' and method 'onPreviousClick'");
        target.previous = Utils.castView(view, R.id.previous, "field 'previous'", TextView.class);
        view2131296717 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap does not step through two reports.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreviousClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onNextClick'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
        view2131296679 = view;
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
    public void unbind() {
        AlbinaOverviewFragment target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationContainer = null;
        target.previous = null;
        target.next = null;
        target.current = null;
        target.currentCreationDate = null;

        view2131296717.setOnClickListener(null);
        view2131296717 = null;
        view2131296679.setOnClickListener(null);
        view2131296679 = null;
    }
}
