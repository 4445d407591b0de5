package app.di;

import app.viewmodel2.FeedState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FeedState. Each get() returns a new instance from AppModule.provideFeedState, so
 * callers that need one shared FeedState must keep a single result.
 */
public final class DownloadTrackerFactory implements Factory<FeedState> {
private final AppModule module;

  public DownloadTrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FeedState get() {
    return provideDownloadTracker(module);
  }

  public static DownloadTrackerFactory create(AppModule module) {
    return new DownloadTrackerFactory(module);
  }

  public static FeedState provideInstance(AppModule module) {
    return provideDownloadTracker(module);
  }

  public static FeedState provideDownloadTracker(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideFeedState(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
