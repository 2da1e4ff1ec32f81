package com.ixberia.android_base_lib.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * BusProvider on a greenrobot EventBus; subscribers receive events through their @Subscribe methods.
 */
public class GreenRobotEventBusProvider implements BusProvider {

    private final EventBus bus = EventBus.builder().build();

    @Override
    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    @Override
    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    @Override
    public void post(Object event) {
        bus.post(event);
    }
}
