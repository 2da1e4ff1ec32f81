package com.ixberia.parser.android.model.item;

/**
 *
 * The collected text of an htmlText element.
 *
 */
public class HtmlText {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
