/*
 * Declares a screen that shows a list of CheckListItem entries, and the setter accepts a list of
 * any subtype.
 */
package com.ixberia.parser.android.model.screen;

import com.ixberia.parser.android.model.item.CheckListItem;

import java.util.List;

/**
 *
 * A screen displaying a checklist.
 *
 */
public interface ChecklistScreen extends Screen {

	public List<CheckListItem> getCheckListItems();
	public void setCheckListItems(List<? extends CheckListItem> checklistItems);

}
