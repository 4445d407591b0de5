/*
 * Turns five providers into a DefaultScheduler: each get resolves the executor, backend registry,
 * scheduling provider, event store and guard, casts them and constructs a new scheduler. The
 * static create and createDefaultScheduler mirror the constructor and get.
 */
package transport.runtime;

import aa.x;

import br.a_2;

import java.util.concurrent.Executor;

import v9.b_2;

public final class SchedulerFactory implements b_2 {
    private final a_2 executorProvider;
    private final a_2 backendRegistryProvider;
    private final a_2 schedulingConfigProvider;
    private final a_2 eventStoreProvider;
    private final a_2 guardProvider;

    public SchedulerFactory(
            a_2 executorProvider,
            a_2 backendRegistryProvider,
            a_2 schedulingConfigProvider,
            a_2 eventStoreProvider,
            a_2 guardProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.schedulingConfigProvider = schedulingConfigProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public DefaultScheduler get() {
        // The provider order must match DefaultScheduler's constructor. The value from
        // schedulingConfigProvider is cast to x and becomes the scheduler's jobScheduler, so a
        // provider of another type fails on this cast.
        return createDefaultScheduler(
                (Executor) executorProvider.get(),
                (u9.e_2) backendRegistryProvider.get(),
                (x) schedulingConfigProvider.get(),
                (ba.d_2) eventStoreProvider.get(),
                (ca.a_2) guardProvider.get());
    }

    public static SchedulerFactory create(
            a_2 executorProvider,
            a_2 backendRegistryProvider,
            a_2 schedulingConfigProvider,
            a_2 eventStoreProvider,
            a_2 guardProvider) {
        return new SchedulerFactory(
                executorProvider,
                backendRegistryProvider,
                schedulingConfigProvider,
                eventStoreProvider,
                guardProvider);
    }

    public static DefaultScheduler createDefaultScheduler(
            Executor executor,
            u9.e_2 backendRegistry,
            x jobScheduler,
            ba.d_2 eventStore,
            ca.a_2 guard) {
        // No wrapping happens here, unlike JobSchedulerFactory and UploaderFactory, which pass
        // their results through v9.d_2.d.
        return new DefaultScheduler(
                executor, backendRegistry, jobScheduler, eventStore, guard);
    }
}
