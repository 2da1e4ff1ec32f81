/*
 * Extends the menu item adapter with header rows and a fast-scroll section index. An item whose
 * label equals HEADER_CONST is drawn as a header showing its category, while other items use the
 * parent's rows. getSections rebuilds the section letters and the position where each letter first
 * appears. getPositionForSection reads those stored positions, so getSections must run before it.
 */
package com.ixberia.navigation_bottom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixberia.android_base_lib.gui.adapter.recylcerview.OnItemClickListenerAdapter;
import com.ixberia.navigation_bottom.R;
import com.ixberia.parser.android.model.item.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class FastScrollingMenuItemAdapter extends MenuItemAdapter implements SectionIndexer {

	private ArrayList<Integer> mSectionPositions;

	private static final int HEADER = 1;
	public static final String HEADER_CONST = "HEADER_CONST";

	public FastScrollingMenuItemAdapter(Context context, List<MenuItem> items, OnItemClickListenerAdapter.OnItemClickListener<MenuItem, MenuItemViewHolder> listener) {
		super(items, listener);
	}

	/**
	 * Uses the parent's default listener, which opens the item's screen or runs its action, and
	 * the standard row layout.
	 */
	public FastScrollingMenuItemAdapter(Context context, List<MenuItem> items) {
		super(items,false);
	}

	@Override
	public int getItemViewType(int position) {
		final String label = getItems().get(position).getLabel();
		// Every item needs a non-null label, since it is compared here.
		if (label.equals(HEADER_CONST)) {
			return HEADER;
		} else {
			return super.getItemViewType(position);
		}
	}

	@Override
	public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if(viewType == HEADER) {
			return new HeaderViewHolder(super.getLayoutInflater(parent.getContext()).inflate(R.layout.item_menu_header, parent, false));
		}
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(MenuItemViewHolder holder, int position) {
		if(holder.getItemViewType() == HEADER) {
			((HeaderViewHolder)holder).setText(getItems().get(position).getCategory());
		} else {
			super.onBindViewHolder(holder, position);
		}
	}

	@Override
	public Object[] getSections() {
		List<String> sections = new ArrayList<String>(26);
		mSectionPositions = new ArrayList<Integer>(26);
		// Example: labels "apple", HEADER_CONST, "Avocado", "banana" give sections A and B at
		// positions 0 and 3; a label starting with a letter already seen adds nothing, and empty
		// labels are skipped.
		for (int i = 0, size = getItems().size(); i < size; i++) {
			String section = getItems().get(i).getLabel();
			if (!section.isEmpty()) {
				String character = String.valueOf(section.charAt(0)).toUpperCase();
				if (!section.equals(HEADER_CONST) && !sections.contains(character)) {
					sections.add(character);
					mSectionPositions.add(i);
				}
			}
		}
		return sections.toArray(new String[0]);
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		return mSectionPositions.get(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	/**
	 * Subclasses the menu item holder so a header fits the adapter's single holder type; its label
	 * view comes from the header layout.
	 */
	private static class HeaderViewHolder extends MenuItemViewHolder {
		private TextView label;

		private HeaderViewHolder(View root) {
			super(root);
			label = root.findViewById(R.id.label);
		}

		public void setText(String text) {
			label.setText(text);
		}
	}
}
