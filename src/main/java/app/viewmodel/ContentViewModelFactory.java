/*
 * Provides ContentViewModel instances for Dagger. get builds a new view model on every call and
 * fills its fields from two providers. The user use case provider is read twice per instance, once
 * for the base class field and once for ContentViewModel's own field.
 */
package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContentViewModelFactory implements Factory {
    private final Provider userUseCaseProvider;

    private final Provider eventTrackerProvider;

    public ContentViewModelFactory(Provider userUseCaseProvider, Provider eventTrackerProvider) {
        this.userUseCaseProvider         = userUseCaseProvider;
        this.eventTrackerProvider     = eventTrackerProvider;
    }

    public static ContentViewModelFactory create(Provider userUseCaseProvider, Provider eventTrackerProvider) {
        return new ContentViewModelFactory(userUseCaseProvider, eventTrackerProvider);
    }

    /**
     * Only calls the constructor, which itself injects through the application component.
     */
    public static ContentViewModel createInstance() {
        return new ContentViewModel();
    }

    public static ContentViewModel injectInstance(Provider userUseCaseProvider, Provider eventTrackerProvider) {
        ContentViewModel instance = createInstance();
        // These are two separate provider reads, so the base and subclass fields hold the same
        // object only if the provider returns the same one each time.
        BaseInjector.injectUserUseCase(instance, ((UserUseCase) (userUseCaseProvider.get())));
        BaseInjector.injectAnalyticsEventTracker(instance, ((AnalyticsEventTracker) (eventTrackerProvider.get())));
        // Runs after the base injections, so ContentViewModel's own field is the last one set.
        ContentInjector.injectUseCase(instance, ((UserUseCase) (userUseCaseProvider.get())));
                return instance;
    }

    @Override
    public ContentViewModel get() {
        return injectInstance(userUseCaseProvider, eventTrackerProvider);
    }
}
