package app.viewmodel;

import javax.inject.Provider;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.CommentUseCase;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;
import dagger.internal.Factory;

/**
 * Builds CommentViewModel from three providers; every get() constructs a new instance.
 */
public final class InjectionFactory implements Factory {
    private final Provider editUseCaseProvider;
    private final Provider userUseCaseProvider;
    private final Provider storyUseCaseProvider;

    public InjectionFactory(
            Provider editUseCaseProvider,
            Provider userUseCaseProvider,
            Provider storyUseCaseProvider
    ) {
        this.editUseCaseProvider = editUseCaseProvider;
        this.userUseCaseProvider = userUseCaseProvider;
        this.storyUseCaseProvider = storyUseCaseProvider;
    }

    /**
     * Equivalent to calling the constructor with the same providers.
     */
    public static InjectionFactory create(
            Provider editUseCaseProvider,
            Provider userUseCaseProvider,
            Provider storyUseCaseProvider
    ) {
        return new InjectionFactory(
                editUseCaseProvider,
                userUseCaseProvider,
                storyUseCaseProvider
        );
    }

    public static CommentViewModel newInstance(
            Provider editUseCaseProvider,
            Provider userUseCaseProvider,
            Provider storyUseCaseProvider
    ) {
        // Provider results are cast by position: CommentUseCase, then UserUseCase, then
        // AnalyticsEventTracker. Passing them in another order fails with ClassCastException.
        return new CommentViewModel(
                (CommentUseCase) editUseCaseProvider.get(),
                (UserUseCase) userUseCaseProvider.get(),
                (AnalyticsEventTracker) storyUseCaseProvider.get()
        );
    }

    @Override
    public CommentViewModel get() {
        return newInstance(editUseCaseProvider, userUseCaseProvider, storyUseCaseProvider);
    }
}
