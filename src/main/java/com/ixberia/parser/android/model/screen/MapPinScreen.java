/*
 * Declares a URL screen with a pin position given as nullable integers.
 */
package com.ixberia.parser.android.model.screen;

public interface MapPinScreen extends URLScreen  {
	
	public void setPinX(Integer x);
	public Integer getPinX();
	public void setPinY(Integer y);
	public Integer getPinY();
}
