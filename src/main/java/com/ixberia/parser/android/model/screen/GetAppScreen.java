package com.ixberia.parser.android.model.screen;

/**
 * A screen that allows a simple sharing of an App.
 *
 */
public interface GetAppScreen extends Screen {
	public String getPackageName();
	public void setPackageName(String packageName);
	/**
	 * Icon and share text are Integer resource ids, so either may be null.
	 */
	public Integer getIconRes();
	public void setIconRes(Integer resourceId);
	public Integer getShareTextRes();
	public void setShareTextRes(Integer resourceId);
}
