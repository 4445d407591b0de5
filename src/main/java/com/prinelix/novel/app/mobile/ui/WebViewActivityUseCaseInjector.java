/*
 * Dagger members-injector helper: it assigns the given FirebaseEventUseCase to a WebViewActivity's
 * fireBaseEventUseCase field and does nothing else.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import dagger.MembersInjector;

public abstract class WebViewActivityUseCaseInjector implements MembersInjector<WebViewActivity> {
  public static void injectUseCase(WebViewActivity instance, FirebaseEventUseCase useCase) {
    instance.fireBaseEventUseCase = useCase;
  }
}
