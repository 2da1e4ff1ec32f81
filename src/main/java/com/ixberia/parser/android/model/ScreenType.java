/*
 * Lists four screen kinds as enum constants.
 */
package com.ixberia.parser.android.model;

public enum ScreenType {
	ACTIONSCREEN, BANNERTEXTSCREEN, COUPONSCREEN, CUSTOMSCREEN
}
