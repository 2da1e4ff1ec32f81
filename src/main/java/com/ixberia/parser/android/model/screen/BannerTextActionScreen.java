package com.ixberia.parser.android.model.screen;

import com.ixberia.parser.android.model.item.MenuItem;

import java.util.List;

/**
 *
 * BannerTextScreen with a button for further {@link Action Actions}.
 *
 */
public interface BannerTextActionScreen extends BannerTextScreen {

	/**
	 * Actions here are MenuItems, not Action objects as in ActionScreen#getActions.
	 */
	public List<MenuItem> getActions();
	public void setActions(List<? extends MenuItem> actions);

}
