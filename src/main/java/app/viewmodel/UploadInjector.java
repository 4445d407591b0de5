package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.StoryUseCase;
import com.prinelix.novel.app.shared.domain.usecases.UploadAudioUseCase;
import dagger.MembersInjector;

/**
 * injectStoryUseCase fills storyUseCase2, not the inherited storyUseCase that EngagementInjector
 * sets.
 */
public abstract class UploadInjector implements MembersInjector {
    public static void injectEpisodeUseCase(final EpisodeUploadViewModel instance, StoryUseCase field) {
        instance.episodeUseCase = field;
    }

    public static void injectStoryUseCase(final EpisodeUploadViewModel instance, AnalyticsEventTracker field) {
        instance.storyUseCase2 = field;
    }

    public static void injectUploadAudioUseCase(final EpisodeUploadViewModel instance, UploadAudioUseCase field) {
        instance.uploadAudioUseCase = field;
    }
}
