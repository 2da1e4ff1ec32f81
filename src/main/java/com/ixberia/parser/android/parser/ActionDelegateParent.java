package com.ixberia.parser.android.parser;

import com.ixberia.parser.android.model.action.Action;

/**
 * Parent of action delegate, handler for handled action
 */
public interface ActionDelegateParent {
	/**
	 * Called at the action end tag. The action may be null.
	 */
	public void actionHandled(Action action);
}
