/*
 * Suspending wrapper returning genericUseCase.getProgressByBook(title) as Any?, so callers must
 * cast it.
 */
package app.viewmodel

class LookupGenericCoroutine(private val viewModel: AppViewModel, private val title: String) {
    suspend operator fun invoke(): Any? {
        return viewModel.genericUseCase.getProgressByBook(title)
    }
}
