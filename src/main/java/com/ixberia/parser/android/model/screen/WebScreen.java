package com.ixberia.parser.android.model.screen;

/**
 *
 * A screen that shows a web page.
 *
 */
public interface WebScreen extends URLScreen {

}
