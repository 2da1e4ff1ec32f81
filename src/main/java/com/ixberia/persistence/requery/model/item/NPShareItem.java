package com.ixberia.persistence.requery.model.item;

import com.ixberia.parser.android.model.item.ShareItem;

/**
 * Non-persistent share item: a title and one string value, which the subclasses expose as URL or
 * text.
 */
public abstract class NPShareItem implements ShareItem {

    private String title;

    private String stringValue;

    /**
     * The item is never stored on its own, so it has no id.
     */
    @Override
    public Long getId() {
        return null;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }
}
