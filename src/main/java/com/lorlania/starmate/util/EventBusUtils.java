/*
 * Wraps the default EventBus so screens can register and unregister without first checking their
 * state. Null and already-registered subscribers are skipped, and unregister only acts on a
 * registered one.
 */
package com.lorlania.starmate.util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The app's EventBus: registering twice is a no-op, and objects without {@code @Subscribe}
 * methods are skipped, since every screen registers itself.
 */
public final class EventBusUtils {

    private EventBusUtils() {
    }

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (subscriber == null || bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (EventBusException noSubscriberMethods) {
            // a class with no @Subscribe methods has nothing to receive
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (subscriber != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        // Delivered to every subscriber on the default bus whose @Subscribe method takes the
        // event's type.
        EventBus.getDefault().post(event);
    }
}
