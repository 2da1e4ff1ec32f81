package com.ixberia.parser.android.model.item;

/**
 *
 * A share item that holds an image by URL.
 *
 */
public interface ImageShareItem extends URLShareItem {

}
