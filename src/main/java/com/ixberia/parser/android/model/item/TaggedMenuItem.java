package com.ixberia.parser.android.model.item;

import java.util.List;

/**
 *
 * A menu item that can be tagged.
 *
 */
public interface TaggedMenuItem extends MenuItem {

	/**
	 * @see MenuItem#setVisibility(VisibilityMode)
	 */
	@Override
	public void setVisibility(VisibilityMode visibilityMode);

	/**
	 * Redeclares the MenuItem accessors unchanged, so one method satisfies both interfaces.
	 */
	@Override
	public VisibilityMode getVisibility();

	@Override
	public void setValidFrom(String value);

	@Override
	public String getValidFrom();

	@Override
	public void setValidTo(String value);

	@Override
	public String getValidTo();

	@Override
	public List<String> getCategoryTags();

	/** Tags for filter support */
	@Override
	public List<String> getFilterTags();

}
