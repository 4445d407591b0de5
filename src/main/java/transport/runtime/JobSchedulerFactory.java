/*
 * Builds the job scheduler from four providers, cast to Context, ba.d_2, aa.f_2 and da.a_2 in that
 * order on every get call. JobSchedulerModule does the construction, and the result is passed
 * through v9.d_2.d before being cast to x.
 */
package transport.runtime;

import aa.x;

import android.content.Context;

import br.a_2;

import v9.b_2;

public final class JobSchedulerFactory implements b_2 {
    private final a_2 contextProvider;
    private final a_2 configProvider;
    private final a_2 uploaderProvider;
    private final a_2 storageProvider;

    public JobSchedulerFactory(
            a_2 contextProvider,
            a_2 configProvider,
            a_2 uploaderProvider,
            a_2 storageProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.uploaderProvider = uploaderProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public x get() {
        // The value cast to ba.d_2 here is named config, but it is the same type DefaultScheduler
        // takes as its event store and JobSchedulerModule passes to aa.d_2 as eventStore.
        return provideJobScheduler(
                (Context) contextProvider.get(), (ba.d_2) configProvider.get(),
                (aa.f_2) uploaderProvider.get(), (da.a_2) storageProvider.get());
    }

    public static JobSchedulerFactory create(
            a_2 contextProvider,
            a_2 configProvider,
            a_2 uploaderProvider,
            a_2 storageProvider) {
        return new JobSchedulerFactory(contextProvider, configProvider, uploaderProvider, storageProvider);
    }

    public static x provideJobScheduler(Context context, ba.d_2 config, aa.f_2 uploader, da.a_2 clock) {
        return (x)
                v9.d_2.d(
                        JobSchedulerModule.createJobScheduler(context, config, uploader, clock));
    }

}
