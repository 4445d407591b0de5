package app.viewmodel

/**
 * Returns the clearCache result as Any?, so callers must cast it.
 */
class ClearCoroutine(private val viewModel: AppViewModel) {
    suspend operator fun invoke(): Any? {
        return viewModel.genericUseCase.clearCache(null)
    }
}
