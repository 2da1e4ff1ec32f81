/*
 * Action pairing a ShareItem with the SharePlatform to share it on.
 */
package com.ixberia.parser.android.model.action;

import com.ixberia.parser.android.model.enums.SharePlatform;
import com.ixberia.parser.android.model.item.ShareItem;

public interface ShareAction extends Action {

	public ShareItem getShareItem();

	public void setShareItem(ShareItem shareItem);

	SharePlatform getPlatform();

	void setPlatform(SharePlatform platform);
}
