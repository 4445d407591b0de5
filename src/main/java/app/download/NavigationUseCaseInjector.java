/*
 * Assigns an AnalyticsEventTracker to a FileDownloader's fireBaseEventUseCase field through the
 * static injectUseCase, which needs no instance of this class.
 */
package app.download;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class NavigationUseCaseInjector implements MembersInjector<FileDownloader> {

    public static void injectUseCase(FileDownloader instance,
            AnalyticsEventTracker useCase) {
        instance.fireBaseEventUseCase = useCase;
    }
}
