/*
 * Assigns the feed use case field of a FeedViewModel or any subclass; the view model factories
 * call it after construction.
 */
package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.FeedUseCase;
import dagger.MembersInjector;

public abstract class FeedInjector implements MembersInjector {

    public static void injectFeedUseCase(FeedViewModel loader, FeedUseCase useCase) {
        loader.feedUseCase = useCase;
    }
}
