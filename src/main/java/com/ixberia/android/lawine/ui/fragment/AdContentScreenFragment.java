/*
 * Content screen fragment whose only change to the base class is the adapter it builds: an
 * AdMenuItemAdapter over the same items.
 */
package com.ixberia.android.lawine.ui.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.android.lawine.ui.adapter.AdMenuItemAdapter;
import com.ixberia.navigation_bottom.adapter.MenuItemAdapter;
import com.ixberia.navigation_bottom.fragment.ContentScreenFragment;
import com.ixberia.parser.android.model.screen.ContentScreen;

public class AdContentScreenFragment extends ContentScreenFragment {
    public static AdContentScreenFragment newInstance(long screenId) {
        return newInstance(AdContentScreenFragment.class, screenId);
    }

    public static AdContentScreenFragment newInstance(@NonNull ContentScreen screen) {
        return newInstance(screen.getId());
    }

    @Override
    public RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder> createAdapter() {
        // The fixed arguments are passed unchanged, and the last is the item count plus five, so
        // ten items give 15.
        return new AdMenuItemAdapter(getItems(), false, 3, getItems().size() + 5);
    }
}
