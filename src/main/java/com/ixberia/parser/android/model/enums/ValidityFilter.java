package com.ixberia.parser.android.model.enums;

/**
 *
 * Describes, how a {@link MenuScreen} filters out menu items depending on their
 * validity period.
 *
 */
public enum ValidityFilter {
	/**
	 * Every menu items' validity period is considered. Values from
	 * {@link MenuItem#getStartDate()} and {@link MenuItem#getEndDate()} are
	 * not considered.
	 */
	ALL,
	/**
	 * Menu items' outdated validity period are removed. For example an menu
	 * item with valid from 11.10.2010 to 11.11.2010 is removed at 12.11.2010,
	 * but it is still displayed on 8.11.2010. Values from {@link MenuItem#getStartDate()} and
	 * {@link MenuItem#getEndDate()} are not considered.
	 */
	CURR,
	/**
	 * Menu items that considers {@link MenuItem#getStartDate()} and
	 * {@link MenuItem#getEndDate()} are only considered starting with this
	 * date.
	 */
	CURR_OR_FUTURE
}
