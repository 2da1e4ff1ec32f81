package com.ixberia.parser.android.model.screen;

/**
 *
 * A simple screen with an interactive image.
 *
 */
public interface ImageScreen extends URLScreen {

}
