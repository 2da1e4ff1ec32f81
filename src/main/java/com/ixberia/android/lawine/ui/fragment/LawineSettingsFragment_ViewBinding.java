/*
 * Connects LawineSettingsFragment's three checkboxes and two buttons to their handlers. Checkbox
 * changes are passed on with the new checked state to the matching change method. Clicks on the
 * sync and legal-notes views go to onSyncNow and showLegalNotes through debouncing listeners.
 * Every view that gets a listener is also kept in this binding so that unbind can detach it, and
 * unbind works only once.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class LawineSettingsFragment_ViewBinding implements Unbinder {
    private LawineSettingsFragment target;

    /**
     * Views that carry listeners, kept so that unbind can remove those listeners; the sync and
     * legal-notes views have no field on the target at all.
     */
    private View view7f0b0097;
    private View view7f0b0080;
    private View view7f0b00ef;
    private View view7f0b013d;
    private View view7f0b0110;

    public LawineSettingsFragment_ViewBinding(final LawineSettingsFragment target, View source) {
        this.target = target;

        View view;
        // The lookup fails when the id is missing from the layout, so every target field is
        // non-null once the constructor returns.
        view = Utils.findRequiredView(source, R.id.onDemandArchive, "field 'onDemandArchive' and method 'onDemandArchiveChange'");
        target.onDemandArchive = Utils.castView(view, R.id.onDemandArchive, "field 'onDemandArchive'", CheckBox.class);
        view7f0b0097 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // p1 is the new checked state, passed on unchanged; the inversion to a preload
                // flag happens in the fragment.
                target.onDemandArchiveChange(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.onDemandCurrent, "field 'onDemandCurrent' and method 'onDemandCurrentChanged'");
        target.onDemandCurrent = Utils.castView(view, R.id.onDemandCurrent, "field 'onDemandCurrent'", CheckBox.class);
        view7f0b0080 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onDemandCurrentChanged(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.skipStartMenu, "field 'skipStartMenu' and method 'onSkipStartMenuChange'");
        target.skipStartMenu = Utils.castView(view, R.id.skipStartMenu, "field 'skipStartMenu'", CheckBox.class);
        view7f0b00ef = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSkipStartMenuChange(p1);
            }
        });
        // Bound for its click only: the fragment has no field for this view, so the only reference
        // to it is held here.
        view = Utils.findRequiredView(source, R.id.syncButton, "method 'onSyncNow'");
        view7f0b013d = view;
        // The debouncing listener ignores a click until the previous one has been handled, so a
        // quick double tap does not call onSyncNow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSyncNow();
            }
        });
        view = Utils.findRequiredView(source, R.id.legalNotes, "method 'showLegalNotes'");
        view7f0b0110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showLegalNotes();
            }
        });
    }

    @Override
    public void unbind() {
        LawineSettingsFragment target = this.target;
        // A second unbind throws here, since target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target fields are cleared first; the listeners are then removed from the stored
        // views so that they no longer refer to the fragment.
        target.onDemandArchive = null;
        target.onDemandCurrent = null;
        target.skipStartMenu = null;

        ((CompoundButton) view7f0b0097).setOnCheckedChangeListener(null);
        view7f0b0097 = null;
        ((CompoundButton) view7f0b0080).setOnCheckedChangeListener(null);
        view7f0b0080 = null;
        ((CompoundButton) view7f0b00ef).setOnCheckedChangeListener(null);
        view7f0b00ef = null;
        view7f0b013d.setOnClickListener(null);
        view7f0b013d = null;
        view7f0b0110.setOnClickListener(null);
        view7f0b0110 = null;
    }
}
