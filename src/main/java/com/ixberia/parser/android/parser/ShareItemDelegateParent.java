/*
 * Callback through which a ShareItemDelegate hands back each finished share item.
 */
package com.ixberia.parser.android.parser;

import com.ixberia.parser.android.model.item.ShareItem;

public interface ShareItemDelegateParent {
    public void shareItemHandled(ShareItem shareItem);
}
