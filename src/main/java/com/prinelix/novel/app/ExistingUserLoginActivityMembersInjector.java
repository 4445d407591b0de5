/*
 * Dagger member-injection step that writes the given FirebaseEventUseCase straight into the
 * ExistingUserLoginActivity field, which therefore must not be private.
 */
package com.prinelix.novel.app;

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import dagger.MembersInjector;

public abstract class ExistingUserLoginActivityMembersInjector implements MembersInjector {
  public static void injectUseCase(ExistingUserLoginActivity instance,
      FirebaseEventUseCase fireBaseEventUseCase) {
    instance.fireBaseEventUseCase = fireBaseEventUseCase;
  }
}
