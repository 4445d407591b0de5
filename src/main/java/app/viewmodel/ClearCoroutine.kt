package app.viewmodel

/**
 * Returns the fetchEligibleAd result as Any?, so callers must cast it.
 */
class ClearCoroutine(private val viewModel: AppViewModel) {
    suspend operator fun invoke(): Any? {
        return viewModel.genericUseCase.fetchEligibleAd(null)
    }
}
