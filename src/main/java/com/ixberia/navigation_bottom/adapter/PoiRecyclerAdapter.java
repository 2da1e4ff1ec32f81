/*
 * Binds POIs to recycler rows that show a title, subtitle, thumbnail, logo and formatted distance.
 * Row taps go to the listener given at construction, with the POI and its position. Each optional
 * field is cleared when the POI lacks it, because holders are recycled across POIs.
 */
package com.ixberia.navigation_bottom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberia.android_base_lib.gui.adapter.recylcerview.ArrayAdapter;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.OnItemClickListenerAdapter;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.RootViewHolder;
import com.ixberia.navigation_bottom.R;
import com.ixberia.parser.android.model.screen.POIScreen;
import com.ixberia.rgc.android.Config;

import java.util.List;
import java.util.Locale;

public class PoiRecyclerAdapter extends ArrayAdapter<POIScreen.Poi, PoiRecyclerAdapter.ViewHolder> {

	public PoiRecyclerAdapter(List<POIScreen.Poi> items, OnItemClickListenerAdapter.OnItemClickListener<POIScreen.Poi, ViewHolder> clickListener) {
		super(items, clickListener);
	}

	@Override
	public PoiRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi_recycler, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final POIScreen.Poi poi = getItem(position);
		holder.getTitle().setText(poi.getTitle());
		holder.getSubtitle().setText(poi.getSubtitle());

		// Clearing the drawable stops a recycled row from showing the previous POI's thumbnail.
		if (poi.getThumb() != null) {
			Config.getImageLoader().loadImage(poi.getThumb(), holder.getThumb(), null);
		} else {
			holder.getThumb().setImageDrawable(null);
		}

		// Same clearing rule as the thumbnail, applied to the logo.
		if (poi.getLogo() != null) {
			Config.getImageLoader().loadImage(poi.getLogo(), holder.getLogo(), null);
		} else {
			holder.getLogo().setImageDrawable(null);
		}

		// The text is also cleared when the distance is null; otherwise it is formatted with the
		// poi_distance_format string in the device locale, so number formatting follows the user's
		// settings.
		if (poi.getDistance() == null) {
			holder.getDistance().setText(null);
		} else {
			holder.getDistance().setText(String.format(
					Locale.getDefault(),
					holder.getRoot().getContext().getString(R.string.poi_distance_format),
					poi.getDistance()));
		}

		// With no listener, rows get no click handler; the handler captures this bind's POI and
		// position.
		if (getClickListener() != null) {
			final int fPosition = position;
			holder.getRoot().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getClickListener().itemClicked(poi, holder, fPosition);
				}
			});
		}
	}

	/**
	 * An inner, non-static class, so each holder keeps a reference to its adapter; its views are
	 * looked up once in the constructor.
	 */
	public class ViewHolder extends RootViewHolder {
		private ImageView thumb;
		private ImageView logo;
		private TextView title;
		private TextView subtitle;
		private TextView distance;

		public TextView getTitle() {
			return title;
		}

		public ImageView getLogo() {
			return logo;
		}

		public ImageView getThumb() {
			return thumb;
		}

		public TextView getSubtitle() {
			return subtitle;
		}

		public TextView getDistance() {
			return distance;
		}

		ViewHolder(View itemView) {
			super(itemView);
			subtitle = (TextView) itemView.findViewById(R.id.subtitle);
			logo = (ImageView) itemView.findViewById(R.id.logo);
			thumb = (ImageView) itemView.findViewById(R.id.thumb);
			title = (TextView) itemView.findViewById(R.id.title);
			distance = (TextView) itemView.findViewById(R.id.distance);
		}
	}




}
