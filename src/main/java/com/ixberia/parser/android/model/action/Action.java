/*
 * An action with a label and an image reference, identified through IdHolder.
 */
package com.ixberia.parser.android.model.action;

import com.ixberia.parser.android.model.IdHolder;

public interface Action extends IdHolder {

	public void setLabel(String label);

	public void setImg(String img);

	public String getLabel();

	public String getImg();

}
