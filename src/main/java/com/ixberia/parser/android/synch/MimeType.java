/*
 * Maps the three cached file kinds to MIME type strings, and getMimeStr returns each constant's
 * string.
 */
package com.ixberia.parser.android.synch;

public enum MimeType {
	JPEG("image/jpeg"),
	PNG("image/png"),
	PDF("application/pdf");
	
	private String mimeStr;
	
	private MimeType(String mimeStr) {
		this.mimeStr = mimeStr;
	}

	/**
	 * @return the mimeStr
	 */
	public String getMimeStr() {
		return mimeStr;
	}
	
}
