/*
 * Empty marker event with no fields; only its type carries meaning.
 */
package com.ixberia.navigation_bottom.bus;

public class ShowToolAndBottomBarEvent {}
