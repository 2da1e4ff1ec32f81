/*
 * Callbacks through which ActionListDelegate hands over each finished navbar or banner list.
 */
package com.ixberia.parser.android.parser;

import com.ixberia.parser.android.model.action.Action;

import java.util.List;

public interface ActionListDelegateParent {
	public void navbarActionsHandled(List<Action> actions);

	public void bannerActionsHandled(List<Action> actions);
}
