/*
 * Forwards each remote fetch, with its key and bookshelf-section flag, unchanged to the injected
 * fetcher.
 */
package com.prinelix.novel.app.shared.domain.usecases

import base.BaseUseCase
import app.data.repository.RemoteFetcher

class FetchUseCase(
    private val repository: RemoteFetcher,
) : BaseUseCase() {

    suspend fun fetch(key: String?, isFromLibraryBookShelfSection: Boolean) =
        repository.fetchRemote(key, isFromLibraryBookShelfSection)

}
