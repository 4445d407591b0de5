/*
 * Schedules transport events off the caller's thread. The executor task looks up a backend by
 * transportContext.b(), passes the event through that backend's a method, and hands the guard a
 * lambda that calls eventStore.J with the result and then jobScheduler.b. The outcome is reported
 * through the callback: null after the guard call returns, or the exception otherwise.
 */
package transport.runtime;

import aa.x;

import ca.a_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import r9.k;

import t9.p;
import t9.u;

import u9.m;

public class DefaultScheduler implements Scheduler {


    private static final Logger logger = Logger.getLogger(u.class.getName());

    private final Executor executor;
    private final u9.e_2 backendRegistry;
    private final x jobScheduler;
    private final ba.d_2 eventStore;
    private final a_2 guard;

    public DefaultScheduler(
            Executor executor,
            u9.e_2 backendRegistry,
            x jobScheduler,
            ba.d_2 eventStore,
            a_2 guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.jobScheduler = jobScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public void schedule(
            final p transportContext, final t9.i_2 event, final k callback) {
        // schedule returns before the lookup happens, and the callback is called from the task the
        // executor runs, not from the caller.
        executor.execute(
                () -> {
                    try {
                        m transportBackend = backendRegistry.get(transportContext.b());
                        // An unregistered backend name is not thrown. It is logged and delivered
                        // to the callback as an IllegalArgumentException.
                        if (transportBackend == null) {
                            String message =
                                    String.format(
                                            "Transport backend '%s' is not registered",
                                            transportContext.b());
                            logger.warning(message);
                            callback.a(new IllegalArgumentException(message));
                        } else {
                            final t9.i_2 finalEvent =
                                    transportBackend.a(event);
                            guard.a(
                                    () -> {
                                        eventStore.J(transportContext, finalEvent);
                                        jobScheduler.b(transportContext, 1);
                                        return null;
                                    });
                            // Success is reported only once guard.a returns. Anything thrown by
                            // the lookup, the backend or the guard lands in the catch below and
                            // goes to the callback instead.
                            callback.a(null);
                        }
                    } catch (Exception e) {
                        logger.warning("Error scheduling event " + e.getMessage());
                        callback.a(e);
                    }
                });
    }
}
