/*
 * Assigns an AnalyticsEventTracker to a DownloadQueue's fireBaseEventUseCase field; the static
 * injectUseCase overwrites any value already there.
 */
package app.download;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class UseCaseFieldInjector implements MembersInjector<DownloadQueue> {

    public static void injectUseCase(DownloadQueue instance,
            AnalyticsEventTracker useCase) {
        instance.fireBaseEventUseCase = useCase;
    }
}
