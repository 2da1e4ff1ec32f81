/*
 * Declares the base of shareable items, which carry a title beside what IdHolder provides.
 */
package com.ixberia.parser.android.model.item;

import com.ixberia.parser.android.model.IdHolder;

public interface ShareItem extends IdHolder {

	public String getTitle();

	public void setTitle(String title);
}
