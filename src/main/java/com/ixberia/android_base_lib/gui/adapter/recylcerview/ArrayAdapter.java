/*
 * Adapts a caller-owned list for a RecyclerView. The list passed in, or later through setItems, is
 * kept by reference, so each add, sort and clear changes the caller's list too. Each add, sort and
 * setItems then calls notifyDataSetChanged, which rebinds every row instead of animating the
 * single change. Subclasses create and bind the rows and call setClickListener while binding, so a
 * click on the row reports its item, holder and position to the listener.
 */
package com.ixberia.android_base_lib.gui.adapter.recylcerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Recycler view adapter over a list that it keeps (not a copy), with an optional item click listener.
 */
public abstract class ArrayAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * May be null. getItemCount then reports 0, so the view shows no rows and isEmpty is true.
     */
    private List<T> items;
    /**
     * Optional. When it is null, setClickListener installs nothing.
     */
    private final OnItemClickListenerAdapter.OnItemClickListener<T, VH> clickListener;

    public ArrayAdapter(List<T> items, OnItemClickListenerAdapter.OnItemClickListener<T, VH> clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int position, T item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void add(Collection<T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * With false the RecyclerView is not told, so the caller must notify after refilling the list,
     * or the view keeps showing the old rows.
     */
    public void clear(boolean notifyDataSetChanged) {
        items.clear();
        if (notifyDataSetChanged) {
            notifyDataSetChanged();
        }
    }

    public void sort(Comparator<? super T> comparator) {
        Collections.sort(items, comparator);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 items rather than failing, so an adapter built before its data
        // arrives can still be attached.
        return items != null ? items.size() : 0;
    }

    public OnItemClickListenerAdapter.OnItemClickListener<T, VH> getClickListener() {
        return clickListener;
    }

    /**
     * Reports clicks on v to the listener, if there is one.
     */
    protected void setClickListener(View v, final T item, final VH holder, final int position) {
        // The item, holder and position are captured when the row is bound. A click reports those
        // values until the row is bound again.
        if (clickListener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.itemClicked(item, holder, position);
                }
            });
        }
    }

    protected LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }
}
