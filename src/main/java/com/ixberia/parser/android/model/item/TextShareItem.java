package com.ixberia.parser.android.model.item;

/**
 *
 * A share item that holds text.
 *
 */
public interface TextShareItem extends ShareItem {

	/**
	 * Text is where links go, as the URLShareItem#getUrl notes say.
	 */
	public String getText();

	public void setText(String text);
}
