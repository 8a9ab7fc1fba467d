package com.syritec.recordtrancharacter.event;

import com.google.common.eventbus.EventBus;

/**
 * App-wide event channels. Screens register for a channel and receive what is posted on it in
 * their @Subscribe methods.
 */
public enum AppEvent {
    /**
     * "user": the stored login / VIP state changed; "login": reload the user from the backend.
     */
    UserInfo;

    private final EventBus bus = new EventBus(name());

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
