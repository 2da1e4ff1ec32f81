package com.ixberia.parser.android.model.item;

/**
 *
 * An image given by the url inside an img element.
 *
 */
public class ImageItem {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
