package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.SeriesUseCase;
import nq.b_2;

public abstract class StoryFeedInjector implements b_2 {
    /**
     * Sets the field that getCachedData and getFeed read.
     */
    public static void injectStoryFeedUseCase(final StoryViewModel instance, SeriesUseCase field) {
        instance.storyFeedUseCase = field;
    }
}
