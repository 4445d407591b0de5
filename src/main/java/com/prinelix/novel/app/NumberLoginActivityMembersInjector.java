/*
 * Dagger member-injection step that stores the given FirebaseEventUseCase in the analyticsTracker
 * field of NumberLoginActivity, which must be non-private.
 */
package com.prinelix.novel.app;

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import dagger.MembersInjector;

public abstract class NumberLoginActivityMembersInjector implements MembersInjector {
  public static void injectUseCase(NumberLoginActivity instance,
      FirebaseEventUseCase analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
