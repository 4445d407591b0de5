/*
 * Static Dagger member-injection helper that assigns the supplied analytics tracker to
 * StoryPlayOptionsSheet's package-visible fireBaseEventUseCase field, bypassing any setter.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class LoaderBaseInjector implements MembersInjector<StoryPlayOptionsSheet>{

    public static void injectAnalytics(StoryPlayOptionsSheet storyPlayOptionsSheet, AnalyticsEventTracker analyticsEventTracker){
        storyPlayOptionsSheet.fireBaseEventUseCase = analyticsEventTracker;
    }
}
