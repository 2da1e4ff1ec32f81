/*
 * Empty class with no fields or methods; only its type can carry meaning.
 */
package com.ixberia.navigation_bottom.bus;

public class ShowToolAndBottombar {
}
