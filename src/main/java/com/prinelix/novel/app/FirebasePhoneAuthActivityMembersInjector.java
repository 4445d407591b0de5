/*
 * Dagger member-injection step that assigns the given FirebaseEventUseCase directly to the
 * FirebasePhoneAuthActivity field, so that field must not be private.
 */
package com.prinelix.novel.app;

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import dagger.MembersInjector;

public abstract class FirebasePhoneAuthActivityMembersInjector implements MembersInjector {
  public static void injectUseCase(FirebasePhoneAuthActivity instance,
      FirebaseEventUseCase fireBaseEventUseCase) {
    instance.fireBaseEventUseCase = fireBaseEventUseCase;
  }
}
