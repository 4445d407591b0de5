package com.prinelix.novel.app;

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import nq.b_2;

public abstract class TopicChooserMembersInjector implements b_2 {
  /**
   * Assigns the tracker field directly; a later call overwrites the earlier value.
   */
  public static void injectUseCase(TopicChooser instance,
      FirebaseEventUseCase analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
