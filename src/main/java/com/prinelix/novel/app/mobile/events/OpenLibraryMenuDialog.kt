package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import app.viewmodel.AppViewModel

/**
 * Omitting isLibraryEmpty sends true; the view model and use case travel inside the event.
 */
data class OpenLibraryMenuDialog(
    val genericViewModel: AppViewModel,
    val fireBaseEventUseCase: FirebaseEventUseCase,
    val isLibraryEmpty: Boolean = true,
)
