/*
 * Static setters that fill EpisodeUploadViewModel's three package-private fields: the story use
 * case, the upload audio use case and the event tracker.
 */
package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.StoryUseCase;
import com.prinelix.novel.app.shared.domain.usecases.UploadAudioUseCase;
import dagger.MembersInjector;

/**
 * injectEventTracker fills eventTracker, not the inherited tracker that EngagementInjector sets.
 */
public abstract class UploadInjector implements MembersInjector {
    /**
     * This only assigns. A null here makes createPost and updateStory throw NullPointerException.
     */
    public static void injectEpisodeUseCase(final EpisodeUploadViewModel instance, StoryUseCase field) {
        instance.episodeUseCase = field;
    }

    public static void injectEventTracker(final EpisodeUploadViewModel instance, AnalyticsEventTracker field) {
        instance.eventTracker = field;
    }

    public static void injectUploadAudioUseCase(final EpisodeUploadViewModel instance, UploadAudioUseCase field) {
        instance.uploadAudioUseCase = field;
    }
}
