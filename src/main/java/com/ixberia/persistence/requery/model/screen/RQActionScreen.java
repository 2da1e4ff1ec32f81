package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.screen.ActionScreen;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

import java.util.List;

@Entity
public abstract class RQActionScreen extends RQScreenExtension implements ActionScreen {
	@Key
	@Generated
	protected Long extensionId;
	protected String title;

	@Override
	public List<Action> getActions() {
		return getNavbarActions();
	}

	@Override
	public void setActions(List<Action> actions) {
		setNavbarActions(actions);
	}

	@Override
	public void addAction(Action action) {
		getNavbarActions().add(action);
	}
}
