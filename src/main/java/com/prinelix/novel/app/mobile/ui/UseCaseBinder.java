package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import nq.b_2;

public abstract class UseCaseBinder implements b_2 {
    /**
     * Assigns the use case straight to the fragment's field; frg must be non-null.
     */
    public static void setUseCase(LoginProgressFragment frg,FirebaseEventUseCase useCase){
        frg.fireBaseEventUseCase=useCase;
    }
}
