/*
 * Binds ActionWrapper items to recycler rows that show the wrapped action's label and an optional
 * image, and groups rows under sticky headers keyed by each wrapper's header text. Row clicks go
 * through the base adapter's click wiring. The public constructor supplies a listener that runs
 * the wrapped action through the shared action helper. Header ids come from a per-instance map
 * that numbers header texts in the order getHeaderId first meets them. When an image fails to
 * load, the loader callback hides its view.
 */
package com.ixberia.navigation_bottom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.ixberia.android_base_lib.gui.adapter.recylcerview.ArrayAdapter;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.OnItemClickListenerAdapter;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.RootViewHolder;
import com.ixberia.navigation_bottom.R;
import com.ixberia.navigation_bottom.misc.ActionWrapper;
import com.ixberia.parser.android.model.action.Action;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.sync.rgc.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class BannerTextActionAdapter extends ArrayAdapter<ActionWrapper, BannerTextActionAdapter.ItemViewHolder>
		implements StickyHeaderAdapter<BannerTextActionAdapter.HeaderHolder>, ImageLoader.Listener {
	private final LayoutInflater inflater;
	/**
	 * Owned by this adapter instance. It maps header text to the header id given out for that
	 * text, with a distinct id for each distinct text.
	 */
	private final HashMap<String, Long> headerMap;

	/**
	 * Lets a caller supply its own click listener in place of the default one that runs the
	 * action.
	 */
	protected BannerTextActionAdapter(Context context, List<ActionWrapper> items, OnItemClickListenerAdapter.OnItemClickListener<ActionWrapper, ItemViewHolder> listener) {
		super(items, listener);
		inflater = LayoutInflater.from(context);
		headerMap = new HashMap<>();
	}

	public BannerTextActionAdapter(Context context, List<ActionWrapper> items) {
		this(context, items, new OnItemClickListenerAdapter.OnItemClickListener<ActionWrapper, ItemViewHolder>() {
			@Override
			public void itemClicked(ActionWrapper item, ItemViewHolder holder, int position) {
				Config.getActionHelper().doAction(item.getAction());
			}
		});
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ItemViewHolder(inflater.inflate(R.layout.item_banner_text_action, parent, false));
	}

	@Override
	public void onBindViewHolder(final ItemViewHolder holder, final int position) {
		Action action = getItem(position).getAction();

		holder.setText(action.getLabel());
		// The holder may be recycled from another row, so each bind hands the base adapter this
		// row's item and position for its click wiring.
		setClickListener(holder.itemView, getItem(position), holder, position);

		// Visibility is reset on every bind because a recycled holder may have been hidden by
		// onError or by an earlier row without an image.
		if (action.getImg() != null) {
			holder.getImageView().setVisibility(View.VISIBLE);
			// Passing this adapter as the listener routes a failed load to onError.
			Config.getImageLoader().loadImage(action.getImg(), holder.getImageView(), this);
		} else {
			holder.getImageView().setVisibility(View.GONE);
		}
	}

	@Override
	public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
		return new HeaderHolder(inflater.inflate(R.layout.header_test, parent, false));
	}

	@Override
	public void onBindHeaderViewHolder(HeaderHolder viewHolder, int position) {
		viewHolder.header.setText(getItem(position).getHeader());
	}

	@Override
	public long getHeaderId(int position) {
		// Ids are the map's size when a text is first seen, so texts met in the order "A", "B",
		// "A" get ids 0, 1, 0; rows with the same text share an id wherever they sit.
		String headerName = getItem(position).getHeader();
		if (headerMap.containsKey(headerName)) {
			return headerMap.get(headerName);
		} else {
			long id = headerMap.size();
			headerMap.put(headerName, id);
			return id;
		}
	}

	/**
	 * Nothing to do on success, because the view was already made visible in onBindViewHolder.
	 */
	@Override
	public void onSuccess(ImageView v, String url) {
	}

	/**
	 * Leaves only the label on the row; the next bind makes the view visible again if the new item
	 * has an image.
	 */
	@Override
	public void onError(ImageView imageView, String url) {
		imageView.setVisibility(View.GONE);
	}

	/**
	 * Looks up the label and image views once per inflated row.
	 */
	public static class ItemViewHolder extends RootViewHolder {
		private final TextView text;
		private final ImageView imageView;

		public ItemViewHolder(View root) {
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

	public static class HeaderHolder extends RecyclerView.ViewHolder {
		public TextView header;
		public HeaderHolder(View itemView) {
			super(itemView);
			header = itemView.findViewById(R.id.header);
		}
	}
}
