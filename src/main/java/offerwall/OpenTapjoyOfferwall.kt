/*
 * Carries an offerwall placement name plus client asset and action strings.
 */
package offerwall

data class OpenTapjoyOfferwall(
    val placementName: String,
    val clientAsset: String,
    val clientAssetAction: String,
)
