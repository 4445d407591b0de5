/*
 * Writes a FirebaseEventUseCase straight into a LoginProgressFragment's field through a static
 * helper on a MembersInjector type.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import dagger.MembersInjector;

public abstract class UseCaseBinder implements MembersInjector<LoginProgressFragment> {
    public static void setUseCase(LoginProgressFragment frg,FirebaseEventUseCase useCase){
        frg.fireBaseEventUseCase=useCase;
    }
}
