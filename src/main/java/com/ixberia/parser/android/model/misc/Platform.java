package com.ixberia.parser.android.model.misc;

import com.ixberia.parser.android.model.IdHolder;
import com.ixberia.parser.android.model.enums.SharePlatform;

/**
 *
 * The information to which social network a platform belongs.
 *
 */
public interface Platform extends IdHolder {

	/**
	 * The key is a SharePlatform constant naming the network of this platform.
	 */
	public SharePlatform getKey();
	public void setKey(SharePlatform key);

}
