package app.viewmodel

/**
 * The last read chapter id, null for a book not read yet.
 */
class QueryGenericCoroutine(private val viewModel: AppViewModel, private val title: String) {
    suspend operator fun invoke(): Any? {
        return viewModel.genericUseCase.getLatestChapterId(title)
    }
}
