package transport.runtime;

import r9.k;

import t9.p;

/**
 * Accepts events for delivery and reports whether scheduling succeeded through a callback.
 */
public interface Scheduler {
    /**
     * Schedules an event for delivery.
     *
     * @param transportContext  Encapsulates needed information to deliver this event
     * @param event             The event to deliver
     * @param callback          Receives the outcome of scheduling
     */
    void schedule(
            final p transportContext, final t9.i_2 event, final k callback);
}
