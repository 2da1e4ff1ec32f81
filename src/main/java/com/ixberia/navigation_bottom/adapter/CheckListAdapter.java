/*
 * Shows checklist items as recycler rows with a label, an optional image and a checkbox, and saves
 * each check change through the XML persistence service. Tapping anywhere on the row toggles the
 * checkbox. That fires the change listener, which updates the item and persists it. A persistence
 * failure is only logged, so the item in memory keeps its new state.
 */
package com.ixberia.navigation_bottom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberia.android_base_lib.gui.adapter.recylcerview.ArrayAdapter;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.ButterKnifeViewHolder;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.navigation_bottom.R;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.item.CheckListItem;
import com.ixberia.rgc.android.Config;

import java.util.List;

public class CheckListAdapter extends ArrayAdapter<CheckListItem, CheckListAdapter.CheckListViewHolder> {

	public CheckListAdapter(Context context, List<CheckListItem> checkListItems) {
		// No item click listener is given; rows handle their own taps in onBindViewHolder.
		super(checkListItems, null);
	}

	public static class CheckListViewHolder extends ButterKnifeViewHolder {
		private final CheckBox checkbox;
		private final TextView text;
		private final ImageView imageView;

		public CheckListViewHolder(View root) {
			super(root);
			checkbox = root.findViewById(R.id.checkbox);
			text = root.findViewById(R.id.text);
			imageView = root.findViewById(R.id.image);
		}
	}

	@Override
	public CheckListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CheckListViewHolder(getLayoutInflater(parent.getContext()).inflate(R.layout.item_checklist, parent, false));
	}

	@Override
	public void onBindViewHolder(final CheckListViewHolder holder, int position) {
		final CheckListItem item = getItem(position);

		holder.text.setText(item.getLabel());

		if (item.getImg() != null) {
			holder.imageView.setVisibility(View.VISIBLE);
			Config.getImageLoader().loadImage(item.getImg(), holder.imageView);
		} else {
			holder.imageView.setVisibility(View.GONE);
		}
		// Clears the old listener before setChecked, otherwise restoring a recycled row's state
		// would fire the previous row's listener and save that state into the wrong item.
		holder.checkbox.setOnCheckedChangeListener(null);
		holder.checkbox.setChecked(item.isChecked());
		// A row tap toggles the checkbox, which fires the change listener below, so taps on the
		// row and on the box share one save path.
		holder.getRoot().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.checkbox.toggle();
			}
		});

		holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				item.setChecked(isChecked);
				try {
					XMLConfig.getPersistenceService().update(item);
				} catch (PersistenceException e) {
					Logger.e(this, e);
				}
			}
		});
	}
}
