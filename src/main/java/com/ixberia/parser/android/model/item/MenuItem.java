package com.ixberia.parser.android.model.item;

import com.ixberia.parser.android.model.PropertyHolder;
import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.screen.Screen;

import java.util.Calendar;
import java.util.List;

/**
 * A menu item that may link to a {@link Screen} or {@link Action}. It may
 * describe a location.
 *
 */
public interface MenuItem extends PropertyHolder {

	public void setId(Long id);

	public Screen getScreen();

	public void setScreen(Screen screen);

	public Action getAction();

	public void setAction(Action action);

	public String getCategory();

	public void setCategory(String category);

	public String getLabel();

	public void setLabel(String label);

	public String getImg();

	public void setImg(String img);

	/**
	 * Boxed Long ids, so a missing screen or action link can be returned as null.
	 */
	public Long getScreenId();

	public Long getActionId();

	/**
	 * Describes if this {@link MenuItem} should be show in house or out of
	 * house. This is analyzed, when {@link MenuScreen#considerInhouseMode} is
	 * set to true. If that is the case items, that are not matching the screen
	 * enviroment, become invisible.
	 *
	 */
	public enum VisibilityMode {
		/**
		 * {@link MenuItem} is always visible.
		 */
		ALWAYS,
		/**
		 * Only show this {@link MenuItem} if
		 * {@link MenuScreen#considerInhouseMode} is set and the environment
		 * is in house.
		 */
		SHOW_IN_HOUSE_ONLY,

		/**
		 * Only show this {@link MenuItem} if
		 * {@link MenuScreen#considerInhouseMode} is set and the environment
		 * is out of house.
		 */
		SHOW_OUT_OF_HOUSE_ONLY
	}

	public void setVisibility(VisibilityMode visibilityMode);

	public VisibilityMode getVisibility();

	/**
	 * Validity bounds are raw strings, kept apart from the Calendar values of getStartDate and
	 * getEndDate.
	 */
	public String getValidFrom();

	public void setValidFrom(String value);

	public String getValidTo();

	public void setValidTo(String value);

	/**
	 * Category and filter tags are separate lists; only getters are declared for them.
	 */
	public List<String> getCategoryTags();

	public List<String> getFilterTags();

	public Calendar getStartDate();

	public void setStartDate(Calendar startDate);

	public Calendar getEndDate();

	public void setEndDate(Calendar endDate);

}
