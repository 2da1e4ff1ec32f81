/*
 * Declares a checklist entry with an id setter, a label, an image reference and the checked flag
 * that CheckListItemComparator sorts on.
 */
package com.ixberia.parser.android.model.item;

import com.ixberia.parser.android.model.IdHolder;

/**
 *
 * An item for {@link ChecklistScreen}s.
 *
 */
public interface CheckListItem extends IdHolder {

	public String getLabel();

	public void setLabel(String label);

	public boolean isChecked();

	public void setChecked(boolean isChecked);

	public String getImg();

	public void setImg(String img);

	public void setId(Long id);

}
