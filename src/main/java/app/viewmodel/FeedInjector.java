package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.FeedUseCase;

public abstract class FeedInjector implements nq.b_2 {

    /**
     * Accepts any FeedViewModel, including the ExploreViewModel built by ProfileViewModelFactory.
     */
    public static void injectFeedUseCase(FeedViewModel loader, FeedUseCase useCase) {
        loader.feedUseCase = useCase;
    }
}
