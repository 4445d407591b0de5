/*
 * Suspending wrapper that passes its three strings, in order, to viewModel.exchangeAuthCode and
 * returns the result as Any?.
 */
package app.viewmodel

class UpdatePagesCoroutine(private val viewModel: AppViewModel, private val first: String, private val second: String, private val third: String) {
    suspend operator fun invoke(): Any? {
        return viewModel.exchangeAuthCode(first, second, third)
    }
}
