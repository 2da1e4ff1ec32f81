package com.ixberia.parser.android.model.screen;

import com.ixberia.parser.android.model.PropertyHolder;
import com.ixberia.parser.android.model.action.Action;

import java.util.List;

/**
 *
 * A Screen represents a page that is shown in the app.
 *
 */
public interface Screen extends PropertyHolder {

	/**
	 * Implementations may ignore these accessors: AdditionalResource returns null titles, layout
	 * keys and action lists.
	 */
	public String getTitle();

	public void setTitle(String title);

	public String getLayoutKey();

	public void setLayoutKey(String layoutKey);

	/**
	 * @return The list of actions that are shown as an Icon in the title bar.
	 */
	public List<Action> getNavbarActions();

	/**
	 * @see Screen#getNavbarActions()
	 * @param actions
	 *            actions that are shown in the navigation bar.
	 */
	public void setNavbarActions(List<Action> actions);

	/**
	 * Adds an action to be shown in the title bar.
	 *
	 * @param action
	 *            An action to be added.
	 */
	public void addNavbarAction(Action action);

	/**
	 * @return The list of actions that are shown spreaded over the image.
	 */
	public List<Action> getBannerActions();

	/**
	 * @see Screen#getBannerActions()
	 * @param actions
	 *            actions that are shown on the banner.
	 */
	public void setBannerActions(List<Action> actions);

	/**
	 * Adds an action to be shown on the banner.
	 *
	 * @param action
	 *            An action to be added.
	 */
	public void addBannerAction(Action action);
}
