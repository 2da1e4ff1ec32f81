package com.ixberia.parser.android.model.item;

/**
 *
 * A button that is displayed at the bottom of {@link Screen screen}s.
 *
 */
public interface Button extends MenuItem {

}
