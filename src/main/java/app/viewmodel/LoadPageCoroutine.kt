/*
 * Suspending wrapper returning viewModel.fetchNonPreviewProgress(id) as Any?, so callers must cast
 * it.
 */
package app.viewmodel

class LoadPageCoroutine(private val viewModel: AppViewModel, private val id: String) {
    suspend operator fun invoke(): Any? {
        return viewModel.fetchNonPreviewProgress(id)
    }
}
