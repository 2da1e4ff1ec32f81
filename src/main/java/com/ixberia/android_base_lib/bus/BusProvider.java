package com.ixberia.android_base_lib.bus;

/**
 * The app's event bus: subscribers register and unregister, anyone posts events to them.
 */
public interface BusProvider {

    void register(Object subscriber);

    void unregister(Object subscriber);

    void post(Object event);
}
