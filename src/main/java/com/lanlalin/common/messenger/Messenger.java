package com.lanlalin.common.messenger;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Messages by token inside the process: an owner registers for a token and the class of its
 * payload; send delivers a payload of that class, sendNoMsg delivers null. Delivery happens on the
 * sender's thread. unregister removes all of an owner's registrations.
 */
public class Messenger {
    private static final Messenger DEFAULT = new Messenger();

    private final List<Registration<?>> registrations = new ArrayList<>();

    private static class Registration<T> {
        final Object owner;
        final String token;
        final Class<T> type;
        final Action1<T> action;

        Registration(Object owner, String token, Class<T> type, Action1<T> action) {
            this.owner = owner;
            this.token = token;
            this.type = type;
            this.action = action;
        }

        void deliver(Object payload) {
            action.call(type.cast(payload));
        }
    }

    public static Messenger getDefault() {
        return DEFAULT;
    }

    public synchronized <T> void register(Object owner, String token, Class<T> type, Action1<T> action) {
        registrations.add(new Registration<>(owner, token, type, action));
    }

    public synchronized void unregister(Object owner) {
        registrations.removeIf(registration -> registration.owner == owner);
    }

    public void send(Object payload, String token) {
        for (Registration<?> registration : matching(token)) {
            if (registration.type.isInstance(payload)) {
                registration.deliver(payload);
            }
        }
    }

    public void sendNoMsg(String token) {
        for (Registration<?> registration : matching(token)) {
            registration.deliver(null);
        }
    }

    private synchronized List<Registration<?>> matching(String token) {
        List<Registration<?>> matching = new ArrayList<>();
        for (Registration<?> registration : registrations) {
            if (registration.token.equals(token)) {
                matching.add(registration);
            }
        }
        return matching;
    }
}
