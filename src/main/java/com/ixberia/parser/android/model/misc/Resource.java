package com.ixberia.parser.android.model.misc;

import com.ixberia.parser.android.model.IdHolder;

/**
 *
 * A resource like an image.
 *
 */
public interface Resource extends IdHolder {

	/**
	 * Read-only here: the server URL and local path have no setters.
	 */
	public String getServerURL();

	public String getLocalPath();

}
