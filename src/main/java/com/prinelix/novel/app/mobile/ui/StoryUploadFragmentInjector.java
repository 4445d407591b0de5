/*
 * Dagger members-injector helper for StoryUploadFragment with two independent static setters. One
 * stores the ViewModelFactory, the other stores the FirebaseEventUseCase in eventUseCase; each
 * stores its value as given.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import dagger.MembersInjector;

import app.viewmodel.ViewModelFactory;

public abstract class StoryUploadFragmentInjector implements MembersInjector<StoryUploadFragment> {
  public static void injectViewModelFactory(StoryUploadFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUseCase(StoryUploadFragment instance, FirebaseEventUseCase useCase) {
    instance.eventUseCase = useCase;
  }
}
