/*
 * Dagger members-injector helper: it assigns the given FirebaseEventUseCase to a
 * CommentReviewFragment's fireBaseEventUseCase field and does nothing else.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import dagger.MembersInjector;

public abstract class CommentReviewFragmentUseCaseInjector implements MembersInjector<CommentReviewFragment> {
  public static void injectUseCase(CommentReviewFragment instance, FirebaseEventUseCase useCase) {
    instance.fireBaseEventUseCase = useCase;
  }
}
