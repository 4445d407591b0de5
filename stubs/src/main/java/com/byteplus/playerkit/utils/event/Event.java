// Stand-in for the BytePlus player kit (not served here): a player event, known by its code, sent by its owner.
package com.byteplus.playerkit.utils.event;

public class Event {
    private final int code;
    private final Object owner;

    public Event(int code, Object owner) {
        this.code = code;
        this.owner = owner;
    }

    public int code() {
        return code;
    }

    /** The object that sent the event, as the given type; null when it is of another type. */
    public <T> T owner(Class<T> type) {
        return type.isInstance(owner) ? type.cast(owner) : null;
    }

    /** This event as the given event type; null when it is of another type. */
    public <T extends Event> T cast(Class<T> type) {
        return type.isInstance(this) ? type.cast(this) : null;
    }
}
