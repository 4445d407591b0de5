package app.viewmodel

/**
 * PairResultEmitter casts this result to String, so a null result throws there.
 */
class QueryGenericCoroutine(private val viewModel: AppViewModel, private val title: String) {
    suspend operator fun invoke(): Any? {
        return viewModel.genericUseCase.getComicSlug(title)
    }
}
