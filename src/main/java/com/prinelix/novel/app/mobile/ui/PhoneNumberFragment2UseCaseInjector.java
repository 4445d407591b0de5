/*
 * Dagger members-injector helper: it assigns the given FirebaseEventUseCase to a
 * PhoneNumberFragment2's fireBaseEventUseCase field and does nothing else.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import dagger.MembersInjector;

public abstract class PhoneNumberFragment2UseCaseInjector implements MembersInjector<PhoneNumberFragment2> {
  public static void injectUseCase(PhoneNumberFragment2 instance, FirebaseEventUseCase useCase) {
    instance.fireBaseEventUseCase = useCase;
  }
}
