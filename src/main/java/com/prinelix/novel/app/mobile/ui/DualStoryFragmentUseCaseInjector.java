/*
 * Dagger members-injector helper: it assigns the given FirebaseEventUseCase to a
 * DualStoryFragment's fireBaseEventUseCase field and does nothing else.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import dagger.MembersInjector;

public abstract class DualStoryFragmentUseCaseInjector implements MembersInjector<DualStoryFragment> {
  public static void injectUseCase(DualStoryFragment instance, FirebaseEventUseCase useCase) {
    instance.fireBaseEventUseCase = useCase;
  }
}
