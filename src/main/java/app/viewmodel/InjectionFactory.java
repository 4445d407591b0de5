/*
 * A Dagger Factory that builds a CommentViewModel from three providers: the comment use case, the
 * user use case and the analytics tracker. get() delegates to newInstance, which reads each
 * provider once and passes the results to the constructor. As a result, every get() builds a new
 * view model.
 */
package app.viewmodel;

import javax.inject.Provider;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.CommentUseCase;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;
import dagger.internal.Factory;

public final class InjectionFactory implements Factory {
    private final Provider commentUseCaseProvider;
    private final Provider userUseCaseProvider;
    private final Provider eventTrackerProvider;

    public InjectionFactory(
            Provider commentUseCaseProvider,
            Provider userUseCaseProvider,
            Provider eventTrackerProvider
    ) {
        this.commentUseCaseProvider = commentUseCaseProvider;
        this.userUseCaseProvider = userUseCaseProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    /**
     * Equivalent to the constructor; the providers are kept in the order given.
     */
    public static InjectionFactory create(
            Provider commentUseCaseProvider,
            Provider userUseCaseProvider,
            Provider eventTrackerProvider
    ) {
        return new InjectionFactory(
                commentUseCaseProvider,
                userUseCaseProvider,
                eventTrackerProvider
        );
    }

    public static CommentViewModel newInstance(
            Provider commentUseCaseProvider,
            Provider userUseCaseProvider,
            Provider eventTrackerProvider
    ) {
        // Each provider's object is cast to the type needed. A provider that yields the wrong type
        // throws ClassCastException here.
        return new CommentViewModel(
                (CommentUseCase) commentUseCaseProvider.get(),
                (UserUseCase) userUseCaseProvider.get(),
                (AnalyticsEventTracker) eventTrackerProvider.get()
        );
    }

    @Override
    public CommentViewModel get() {
        return newInstance(commentUseCaseProvider, userUseCaseProvider, eventTrackerProvider);
    }
}
