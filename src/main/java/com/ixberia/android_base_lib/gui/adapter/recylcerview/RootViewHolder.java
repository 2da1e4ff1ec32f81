package com.ixberia.android_base_lib.gui.adapter.recylcerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder that gives access to its root view.
 */
public class RootViewHolder extends RecyclerView.ViewHolder {

    public RootViewHolder(View root) {
        super(root);
    }

    public View getRoot() {
        return itemView;
    }
}
