package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase

/**
 * Equality and hashing depend solely on the carried FirebaseEventUseCase instance.
 */
data class OpenLibraryShareBottomSheetEvent(
    val fireBaseEventUseCase: FirebaseEventUseCase
)
