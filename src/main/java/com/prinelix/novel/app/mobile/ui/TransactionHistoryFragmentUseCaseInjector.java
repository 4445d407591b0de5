/*
 * Dagger members-injector helper: it assigns the given FirebaseEventUseCase to a
 * TransactionHistoryFragment's firebaseEventUseCase field and does nothing else.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import dagger.MembersInjector;

public abstract class TransactionHistoryFragmentUseCaseInjector
    implements MembersInjector<TransactionHistoryFragment> {
  public static void injectUseCase(TransactionHistoryFragment instance, FirebaseEventUseCase useCase) {
    instance.firebaseEventUseCase = useCase;
  }
}
