package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import dagger.MembersInjector;

import app.viewmodel.ViewModelFactory;

public abstract class StoryUploadFragmentInjector implements MembersInjector<StoryUploadFragment> {
  /**
   * The ViewModelFactory is stored in uploadHelper, whatever the parameter name says.
   */
  public static void injectAdapterField(StoryUploadFragment instance,
      ViewModelFactory uploadAdapter) {
    instance.uploadHelper = uploadAdapter;
  }

  /**
   * Sets shareUseCase; this fragment has no field called useCase here.
   */
  public static void injectUseCase(StoryUploadFragment instance, FirebaseEventUseCase useCase) {
    instance.shareUseCase = useCase;
  }
}
