/*
 * Immutable event carrying an image title, URL and a do-not-cache flag; the two-argument
 * constructor sets the flag to false.
 */
package com.ixberia.android.lawine.events;

import com.ixberia.parser.android.helper.ActionInterface;

public class ImageEvent implements ActionInterface.Event {

    private final String title;
    private final String url;
    /**
     * True only when passed to the three-argument constructor; the two-argument form always leaves
     * it false.
     */
    private final boolean doNotCache;

    public ImageEvent(String title, String url, boolean doNotCache) {
        this.title = title;
        this.url = url;
        this.doNotCache = doNotCache;
    }

    public ImageEvent(String title, String url) {
        this(title, url, false);
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDoNotCache() {
        return doNotCache;
    }
}
