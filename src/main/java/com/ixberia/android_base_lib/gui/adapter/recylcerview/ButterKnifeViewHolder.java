package com.ixberia.android_base_lib.gui.adapter.recylcerview;

import android.view.View;

import butterknife.ButterKnife;

/**
 * View holder whose ButterKnife views are bound from its root view.
 */
public class ButterKnifeViewHolder extends RootViewHolder {

    public ButterKnifeViewHolder(View root) {
        super(root);
        ButterKnife.bind(this, root);
    }
}
