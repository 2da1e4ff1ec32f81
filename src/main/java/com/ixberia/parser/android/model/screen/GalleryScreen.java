package com.ixberia.parser.android.model.screen;

/**
 * A screen displaying only images.
 *
 *
 */
public interface GalleryScreen extends MenuScreen {

}
