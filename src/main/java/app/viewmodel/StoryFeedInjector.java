package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.SeriesUseCase;
import dagger.MembersInjector;

public abstract class StoryFeedInjector implements MembersInjector {
    /**
     * Sets the field that getAutoSuggest and searchComics read.
     */
    public static void injectSeriesUseCase(final StoryViewModel instance, SeriesUseCase field) {
        instance.seriesUseCase = field;
    }
}
