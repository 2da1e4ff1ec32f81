package com.ixberia.parser.android.model.screen;

/**
 *
 * A screen containing the settings.
 *
 */
public interface SettingsScreen extends Screen {

}
