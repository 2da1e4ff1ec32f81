/*
 * Declares a screen holding a list of Action objects, which can be replaced whole or extended one
 * at a time.
 */
package com.ixberia.parser.android.model.screen;

import com.ixberia.parser.android.model.action.Action;

import java.util.List;

/**
 *
 * A screen containing {@link Action Actions}.
 *
 */
public interface ActionScreen extends Screen {

	public List<Action> getActions();

	public void setActions(List<Action> actions);

	public void addAction(Action action);
}
