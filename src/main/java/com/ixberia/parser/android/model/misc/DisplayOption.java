package com.ixberia.parser.android.model.misc;

import com.ixberia.parser.android.model.IdHolder;
import com.ixberia.parser.android.model.enums.Style;

/**
 *
 * A possibility the user has to displays {@link MenuScreen MenusScreens} in.
 *
 */
public interface DisplayOption extends IdHolder {

	public String getLabel();
	public void setLabel(String label);

	/**
	 * The type is a Style constant, not a MenuStyle.
	 */
	public Style getType();
	public void setType(Style type);

}
