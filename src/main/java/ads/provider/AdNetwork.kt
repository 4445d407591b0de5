package ads.provider

/** The ad SDKs that AdsSdkInitRelayManager starts; key is the name in the remote init list. */
enum class AdNetwork(val key: String, val displayName: String) {
    GOOGLE_ADS("GOOGLE", "Google Mobile Ads"),
    IRONSOURCE("IRONSOURCE", "ironSource LevelPlay"),
    APPLOVIN("APPLOVIN", "AppLovin MAX"),
    FACEBOOK_AUDIENCE_NETWORK("FACEBOOK", "Facebook Audience Network")
}
