/*
 * Shows the image URLs of a gallery screen as recycler rows of images. The URL list is built once
 * at construction from the image screen behind each menu item. Row taps go to the given listener
 * with the URL and position, but only when a listener is set.
 */
package com.ixberia.navigation_bottom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixberia.android_base_lib.gui.adapter.recylcerview.ArrayAdapter;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.ButterKnifeViewHolder;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.OnItemClickListenerAdapter;
import com.ixberia.navigation_bottom.R;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.GalleryScreen;
import com.ixberia.parser.android.model.screen.ImageScreen;
import com.ixberia.rgc.android.Config;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GalleryAdapter extends ArrayAdapter<String, GalleryAdapter.ViewHolder> {
	public static class ViewHolder extends ButterKnifeViewHolder {
		public final ImageView imageView;
		ViewHolder(View root) {
			super(root);
			imageView = root.findViewById(R.id.imageView);
		}
	}

	public GalleryAdapter(GalleryScreen screen, OnItemClickListenerAdapter.OnItemClickListener<String, ViewHolder> listener) {
		super(getUrls(screen), listener);
	}

	/**
	 * A null screen or a null item list gives an empty list. Each non-null item screen is cast to
	 * ImageScreen, so any other screen type throws ClassCastException. Items with no screen or no
	 * URL are skipped.
	 */
	private static List<String> getUrls(GalleryScreen screen) {
		if (screen != null && screen.getMenuItems() != null) {
			List<String> urls = new ArrayList<>(screen.getMenuItems().size());
			for (MenuItem item : screen.getMenuItems()) {
				if (item.getScreen() != null && ((ImageScreen)item.getScreen()).getUrl() != null) {
					urls.add(((ImageScreen) item.getScreen()).getUrl());
				}
			}
			return urls;
		}

		return new LinkedList<>();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder (getLayoutInflater(parent.getContext()).inflate(R.layout.item_gallery, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		final String url = getItem(position);
		// No loader listener is passed, so load results are not reported here.
		Config.getImageLoader().loadImage(url, holder.imageView, null);
		// With no listener, rows get no click handler at all.
		if (getClickListener() != null) {
			final int fPosition = position;
			holder.getRoot().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getClickListener().itemClicked(url, holder, fPosition);
				}
			});
		}
	}
}
