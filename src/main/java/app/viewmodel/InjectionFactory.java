package app.viewmodel;

import br.a_2;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.CommentUseCase;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;
import oq.c_2;

/**
 * Builds CommentViewModel from three providers; every get() constructs a new instance.
 */
public final class InjectionFactory implements c_2 {
    private final a_2 editUseCaseProvider;
    private final a_2 userUseCaseProvider;
    private final a_2 storyUseCaseProvider;

    public InjectionFactory(
            a_2 editUseCaseProvider,
            a_2 userUseCaseProvider,
            a_2 storyUseCaseProvider
    ) {
        this.editUseCaseProvider = editUseCaseProvider;
        this.userUseCaseProvider = userUseCaseProvider;
        this.storyUseCaseProvider = storyUseCaseProvider;
    }

    /**
     * Equivalent to calling the constructor with the same providers.
     */
    public static InjectionFactory create(
            a_2 editUseCaseProvider,
            a_2 userUseCaseProvider,
            a_2 storyUseCaseProvider
    ) {
        return new InjectionFactory(
                editUseCaseProvider,
                userUseCaseProvider,
                storyUseCaseProvider
        );
    }

    public static CommentViewModel newInstance(
            a_2 editUseCaseProvider,
            a_2 userUseCaseProvider,
            a_2 storyUseCaseProvider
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
