package com.ixberia.parser.android.model.screen;

/**
 *
 * A screen that shows a youtube video.
 *
 */
public interface YoutubeScreen extends URLScreen {

}
