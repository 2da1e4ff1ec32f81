/*
 * Event type with no data; its class alone identifies it.
 */
package com.ixberia.android.lawine.events;

import com.ixberia.parser.android.helper.ActionInterface;

public class NearbyStationsEvent implements ActionInterface.Event {
}
