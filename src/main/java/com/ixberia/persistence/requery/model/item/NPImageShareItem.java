/*
 * Presents a share item's single string value as an image URL, so the URL and the string value are
 * the same field.
 */
package com.ixberia.persistence.requery.model.item;

import com.ixberia.parser.android.model.item.ImageShareItem;

public class NPImageShareItem extends NPShareItem implements ImageShareItem {

    @Override
    public String getUrl() {
        return getStringValue();
    }

    @Override
    public void setUrl(String url) {
        setStringValue(url);
    }
}
