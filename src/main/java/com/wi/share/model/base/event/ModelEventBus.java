package com.wi.share.model.base.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus.
 */
public class ModelEventBus {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Registers a subscriber that has @Subscribe methods; others are left out.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            try {
                EventBus.getDefault().register(subscriber);
            } catch (org.greenrobot.eventbus.EventBusException noSubscriberMethods) {
                // nothing to deliver to this subscriber
            }
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
