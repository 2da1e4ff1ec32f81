package com.ixberia.parser.android.synch;

/**
 * This Helper Class is for internal use only!
 *
 */
class CacheResource {
	/**
	 * Package-private holder pairing a URL with its receive state.
	 */
	private String url;
	private ReceiveStatus status;
	/**
	 * public constructor
	 * @param url
	 */
	public CacheResource(String url) {
		this.url = url;
		// New resources start as REQESTED, not QUEUED.
		this.status = ReceiveStatus.REQESTED;
	}
	
	/**
	 * @return the status
	 */
	public ReceiveStatus getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(ReceiveStatus status) {
		this.status = status;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	
	
}
