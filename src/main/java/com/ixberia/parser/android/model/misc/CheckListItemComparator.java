/*
 * Sorts checked checklist items before unchecked ones, and items with the same checked state
 * compare equal.
 */
package com.ixberia.parser.android.model.misc;

import com.ixberia.parser.android.model.item.CheckListItem;

import java.util.Comparator;

public class CheckListItemComparator implements Comparator<CheckListItem> {
	@Override
	public int compare(CheckListItem o1, CheckListItem o2) {
		if (o1.isChecked() && o2.isChecked()) {
			return 0;
		}
		
		if (o1.isChecked() && !o2.isChecked()) {
			return -1;
		}
		
		if (!o1.isChecked() && o2.isChecked()) {
			return 1;
		}
		
		// Reached only when both items are unchecked.
		return 0;
	}
}
