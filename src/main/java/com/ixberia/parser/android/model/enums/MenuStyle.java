/*
 * Lists the three layout styles a menu screen can take.
 */
package com.ixberia.parser.android.model.enums;

public enum MenuStyle {
	PLAIN, GROUPED, IMAGE_CELLS
}
