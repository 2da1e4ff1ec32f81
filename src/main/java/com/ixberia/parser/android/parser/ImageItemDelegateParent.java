/*
 * Callback through which an image delegate returns its parsed item.
 */
package com.ixberia.parser.android.parser;

import com.ixberia.parser.android.model.item.ImageItem;

public interface ImageItemDelegateParent {
  public void imageItemHandled( ImageItem result );
}
