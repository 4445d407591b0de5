/*
 * Immutable record of one ad network's init outcome, holding its type, a flag, a time and an
 * optional error.
 */
package ads.provider

data class AdsSdkStatus(
    val sdkType :AdNetwork,
    val isInitialized: Boolean = false,
    val initializationTime: Long,
    val error: Throwable? = null
) {

    override fun toString(): String {
        return "AdsSdkStatus(sdkType=$sdkType, isInitialized=$isInitialized, initializationTime=$initializationTime, error=$error)"
    }

}
