/*
 * Represents an extra image of a screen as a final ImageScreen that keeps only a URL. Every other
 * Screen and PropertyHolder method is a no-op: setters and adders discard their input, getters
 * return null, and getId always returns -1.
 */
package com.ixberia.parser.android.model.screen;

import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.misc.Property;

import java.util.List;
import java.util.Set;

/**
 *
 * The additional images inside a screen.
 *
 */
public final class AdditionalResource implements ImageScreen {

	private String url;
	private long screenId;
	/**
	 * Public field with the runtime class name, for example
	 * "com.ixberia.parser.android.model.screen.AdditionalResource".
	 */
	public final String TYPE = getClass().getName();

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Returns null rather than an empty list, so callers must null-check before iterating, as with
	 * getNavbarActions.
	 */
	@Override
	public List<Action> getBannerActions() {
		return null;
	}

	@Override
	public void setBannerActions(List<Action> actions) {
	}

	@Override
	public void addBannerAction(Action action) {
	}

	@Override
	public List<Action> getNavbarActions() {
		return null;
	}

	@Override
	public void setNavbarActions(List<Action> actions) {
	}

	@Override
	public void addNavbarAction(Action action) {
	}

	/**
	 * A fixed id of -1 regardless of state, so all instances report the same id.
	 */
	@Override
	public Long getId() {
		return -1L;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public void setTitle(String title) {
	}

	@Override
	public void addProperty(Property property) {
	}

	@Override
	public void addProperty(String key, String value) {
	}

	@Override
	public String getPropertyValue(String key) {
		return null;
	}

	/**
	 * Returns null, not an empty set, and properties passed to setProperties or addProperty are
	 * dropped.
	 */
	@Override
	public Set<Property> getProperties() {
		return null;
	}

	@Override
	public void setProperties(Set<? extends Property> properties) {
	}

	@Override
	public String getLayoutKey() {
		return null;
	}

	@Override
	public void setLayoutKey(String layoutKey) {
	}

}
