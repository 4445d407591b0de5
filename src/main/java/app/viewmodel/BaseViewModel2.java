package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

/**
 * The base of the view models that BaseInjector fills: EngagementViewModel under the name that
 * FeedViewModel and ContentViewModel extend, so their callers reach its user actions; the event
 * tracker stands here too under the name their callers read.
 */
public abstract class BaseViewModel2 extends EngagementViewModel {

    public AnalyticsEventTracker eventTracker;
}
