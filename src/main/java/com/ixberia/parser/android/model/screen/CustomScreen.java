package com.ixberia.parser.android.model.screen;

/**
 *
 * A screen with a custom layout.
 *
 */
public interface CustomScreen extends Screen {

}
