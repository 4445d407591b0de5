/*
 * Keeps two gateway host constants in a companion object; getBaseUrl returns baseUrl, not the
 * staging host.
 */
package paytm

abstract class PaytmEndpoints {
    companion object {
        private const val stagingBaseUrl = "https://securegw-stage.paytm.in"
        private const val baseUrl = "https://securegw.paytm.in"
        fun getBaseUrl(): String {
            return baseUrl
        }

    }
}
