/*
 * Enumerates the display styles a DisplayOption type can select, from lists to maps.
 */
package com.ixberia.parser.android.model.enums;

public enum Style {
	Simple, Alphabetic, Categorized, POIAR, POIMap, POIList, Calendar, Searchable
}
