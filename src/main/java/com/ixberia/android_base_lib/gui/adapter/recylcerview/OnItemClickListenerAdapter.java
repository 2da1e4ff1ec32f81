package com.ixberia.android_base_lib.gui.adapter.recylcerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the click callback type of the recycler view adapters.
 */
public class OnItemClickListenerAdapter {

    public interface OnItemClickListener<T, VH extends RecyclerView.ViewHolder> {
        void itemClicked(T item, VH holder, int position);
    }
}
