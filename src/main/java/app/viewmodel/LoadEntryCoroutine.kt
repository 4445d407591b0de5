/*
 * Suspending wrapper that returns viewModel.fetchModule(id) as Any?, so callers must cast it.
 */
package app.viewmodel

class LoadEntryCoroutine(private val viewModel: AppViewModel, private val id: String) {
    suspend operator fun invoke(): Any? {
        return viewModel.fetchModule(id)
    }
}
