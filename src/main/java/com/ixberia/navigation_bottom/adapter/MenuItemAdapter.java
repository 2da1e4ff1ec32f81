/*
 * Binds menu items to recycler rows with a label and an optional image, using either the standard
 * or the cell-banner row layout. The constructor that takes a flag installs a listener that opens
 * the item's screen, or else runs its action, through the shared action helper. The other
 * constructor takes any listener and keeps the standard layout. Clicks are wired on each bind
 * through the base adapter.
 */
package com.ixberia.navigation_bottom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberia.android_base_lib.gui.adapter.recylcerview.ArrayAdapter;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.ButterKnifeViewHolder;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.OnItemClickListenerAdapter;
import com.ixberia.navigation_bottom.R;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.sync.rgc.ImageLoader;

import java.util.List;

public class MenuItemAdapter extends ArrayAdapter<MenuItem, MenuItemAdapter.MenuItemViewHolder> implements ImageLoader.Listener {
	/**
	 * Set once at construction; onCreateViewHolder uses it to pick the row layout.
	 */
	private boolean isCellBanner = false;

	public MenuItemAdapter(List<MenuItem> items, OnItemClickListenerAdapter.OnItemClickListener<MenuItem, MenuItemViewHolder> listener) {
		super(items, listener);
	}
    public MenuItemAdapter(List<MenuItem> items, boolean isCellBanner) {
        this(items, new OnItemClickListenerAdapter.OnItemClickListener<MenuItem, MenuItemViewHolder>() {
			@Override
			public void itemClicked(MenuItem item, MenuItemViewHolder holder, int position) {
				// A screen takes precedence over an action; an item with neither does nothing when
				// clicked.
				if (item.getScreen() != null) {
					Config.getActionHelper().doAction(item.getScreen());
				} else if (item.getAction() != null) {
					Config.getActionHelper().doAction(item.getAction());
				}
			}
		});
        // Assigned after this(...) because the delegated constructor leaves it false.
        this.isCellBanner=isCellBanner;
    }



	/**
	 * Looks up the label and image views once; either is null if the inflated layout has no view
	 * with that id.
	 */
	public static class MenuItemViewHolder extends ButterKnifeViewHolder {
		public final TextView text;
		public final ImageView imageView;

		public MenuItemViewHolder(View root) {
			super(root);
			text = root.findViewById(R.id.text);
			imageView = root.findViewById(R.id.image);
		}

		public void setText(CharSequence text) {
			this.text.setText(text);
		}

		public ImageView getImageView() {
			return imageView;
		}

		public TextView getText() {
			return text;
		}
	}

	@Override
	public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MenuItemViewHolder(getLayoutInflater(parent.getContext()).inflate(isCellBanner ? R.layout.item_menu_item_cell_banner : R.layout.item_menu_item, parent, false));
	}

	@Override
	public void onBindViewHolder(MenuItemViewHolder holder, int position) {
		final MenuItem item = getItem(position);
		holder.setText(item.getLabel());

		setClickListener(holder.itemView, item, holder, position);
		// Skips the image step for a layout without an image view.
		if (holder.getImageView() != null) {
			if (item.getImg() != null) {
				// Visibility is set on each bind because holders are recycled between rows with
				// and without images.
				holder.getImageView().setVisibility(View.VISIBLE);
				Config.getImageLoader().loadImage(item.getImg(), holder.getImageView(), this);
			} else {
				holder.getImageView().setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Both loader callbacks are empty, so a failed load leaves the image view visible.
	 */
	@Override
	public void onSuccess(ImageView imageView, String url) {
	}

	@Override
	public void onError(ImageView imageView, String url) {
	}


}
