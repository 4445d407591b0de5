/*
 * Dagger member-injection step that puts the given FirebaseEventUseCase into the analyticsTracker
 * field of TopicChooser.
 */
package com.prinelix.novel.app;

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import dagger.MembersInjector;

public abstract class TopicChooserMembersInjector implements MembersInjector {
  public static void injectUseCase(TopicChooser instance,
      FirebaseEventUseCase analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
