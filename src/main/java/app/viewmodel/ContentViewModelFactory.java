package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Each get() builds a new ContentViewModel and fills its fields from the two providers.
 */
public final class ContentViewModelFactory implements Factory {
    private final Provider useCaseProvider;

    private final Provider userUseCaseProvider;

    public ContentViewModelFactory(Provider useCaseProvider, Provider userUseCaseProvider) {
        this.useCaseProvider         = useCaseProvider;
        this.userUseCaseProvider     = userUseCaseProvider;
    }

    public static ContentViewModelFactory create(Provider userUseCaseProvider, Provider userUseCaseProvider2) {
        return new ContentViewModelFactory(userUseCaseProvider, userUseCaseProvider2);
    }

    public static ContentViewModel createInstance() {
        return new ContentViewModel();
    }

    public static ContentViewModel injectInstance(Provider userUseCaseProvider, Provider userUseCaseProvider2) {
        ContentViewModel instance = createInstance();
        // The first provider is read twice: once here for the base field and again below for
        // userUseCase2, which the forwarding methods use.
        BaseInjector.injectUserUseCase(instance, ((UserUseCase) (userUseCaseProvider.get())));
        // The second provider must yield an AnalyticsEventTracker, or this cast throws
        // ClassCastException.
        BaseInjector.injectAnalyticsEventTracker(instance, ((AnalyticsEventTracker) (userUseCaseProvider2.get())));
        ContentInjector.injectUseCase(instance, ((UserUseCase) (userUseCaseProvider.get())));
                return instance;
    }

    @Override
    public ContentViewModel get() {
        return injectInstance(useCaseProvider, userUseCaseProvider);
    }
}
