/*
 * Presents a share item's single string value as its text, so the text and the string value are
 * the same field.
 */
package com.ixberia.persistence.requery.model.item;

import com.ixberia.parser.android.model.item.TextShareItem;

public class NPTextShareItem extends NPShareItem implements TextShareItem {

    @Override
    public String getText() {
        return getStringValue();
    }

    @Override
    public void setText(String text) {
        setStringValue(text);
    }
}
