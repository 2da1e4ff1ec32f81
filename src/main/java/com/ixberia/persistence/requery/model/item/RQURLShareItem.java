/*
 * Maps a share item's URL onto the inherited string value, so getUrl and setUrl use that one slot.
 */
package com.ixberia.persistence.requery.model.item;

import com.ixberia.parser.android.model.item.URLShareItem;

public class RQURLShareItem extends NPShareItem implements URLShareItem {
    @Override
    public String getUrl() {
        return getStringValue();
    }

    @Override
    public void setUrl(String url) {
        setStringValue(url);
    }
}
