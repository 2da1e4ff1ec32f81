package com.ixberia.parser.android.model.screen;

import com.ixberia.parser.android.model.item.Button;

/**
 *
 * A screen with a banner image and some formatted text. It should look nice
 * even without the image.
 *
 */
public interface BannerTextScreen extends Screen {

	public boolean isWeb();
	public void setWeb(boolean isWeb);

	public String getImg();
	public void setImg(String img);

	public String getHtmlText();
	public void setHtmlText(String htmlText);

	/**
	 * One Button, itself a MenuItem, so it can link to a screen or an action.
	 */
	public Button getButton();
	public void setButton(Button button);

}
