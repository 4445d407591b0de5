package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import nq.b_2;

public abstract class PhoneNumberFragmentUseCaseInjector implements b_2 {
  /**
   * Assigns the use case straight to the fragment's useCase field.
   */
  public static void injectUseCase(PhoneNumberFragment instance, FirebaseEventUseCase useCase) {
    instance.useCase = useCase;
  }
}
