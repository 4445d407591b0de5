/*
 * Suspending wrapper that only calls viewModel.checkWalletSync and returns nothing.
 */
package app.viewmodel

class RefreshCoroutine(private val viewModel: AppViewModel) {
    suspend operator fun invoke() {
        viewModel.checkWalletSync()
    }
}
