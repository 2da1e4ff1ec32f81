/*
 * Declares a screen that lists menu items with an image, a MenuStyle, a ValidityFilter, display
 * options and a set of categories. getMenuItems returns every item, while getActiveMenuItems
 * returns them filtered by their visibility mode, which, per MenuItem.VisibilityMode, matters only
 * when in-house mode is considered.
 */
package com.ixberia.parser.android.model.screen;

import com.ixberia.parser.android.model.enums.MenuStyle;
import com.ixberia.parser.android.model.enums.ValidityFilter;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.misc.CategoryDeclaration;
import com.ixberia.parser.android.model.misc.DisplayOption;

import java.util.List;
import java.util.Set;

/**
 * Contains a menu, that shows one or multiple {@link MenuItem MenuItems}.
 *
 */
public interface MenuScreen extends Screen {

	/**
	 * The constant's value spells out its own name, so the string matches wherever that name is
	 * used as a key.
	 */
	public static final String CYCLE_ALL_MENUITEM_THUMBNAILS_AS_BANNER = "CYCLE_ALL_MENUITEM_THUMBNAILS_AS_BANNER";

	public String getImg();

	public void setImg(String img);

	public MenuStyle getStyle();

	public void setStyle(MenuStyle menuStyle);

	/**
	 * When true, items whose visibility mode does not match the in-house or out-of-house
	 * environment drop out of getActiveMenuItems.
	 */
	public boolean isConsiderInhouseMode();

	public void setConsiderInhouseMode(boolean considerInhouseMode);

	public void setMenuItems(List<? extends MenuItem> menuItems);

	public List<MenuItem> getMenuItems();

	/***
	 * @return {@link MenuScreen#getMenuItems()} filtered by
	 *         {@link MenuItem#getVisibility()} like described in
	 *         {@link MenuItem.VisibilityMode}.
	 */
	public List<MenuItem> getActiveMenuItems();

	public void setValidityFilter(ValidityFilter filter);

	public ValidityFilter getValidityFilter();

	public List<DisplayOption> getDisplayOptions();

	public void setDisplayOptions(List<? extends DisplayOption> displayOptions);

	public void setCategories(Set<? extends CategoryDeclaration> categories);

	public Set<CategoryDeclaration> getCategories();

	public boolean isShowCategories();

	public void setShowCategories(boolean showCategories);

	/**
	 * Stores the forward-on-single-item flag that isForwardOnSingleItem returns.
	 */
	public void setForwardOnSingleItem(boolean forwardOnSingleItem);
	public boolean isForwardOnSingleItem();

}
