package com.ixberia.parser.android.model.item;

/**
 *
 * A share item that holds an URL.
 *
 */
public interface URLShareItem extends ShareItem {

	/**
	 * @return An URL to share. It might be a text file (or anonymously an link;
	 *         but a link should not be shared using this item, you should the
	 *         {@link TextShareItem#getText()}.) or an image.
	 */
	public String getUrl();

	/**
	 * Pairs with getUrl; the value may point to a text file or an image.
	 */
	public void setUrl(String url);
}
