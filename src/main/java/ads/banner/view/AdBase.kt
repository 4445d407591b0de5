package ads.banner.view

/**
 * An ad that AdFactory hands out: banners answer the lifecycle calls, the rewarded managers pass
 * the request's ids (reportEventExtended) and the show trigger (reportEvent) on to the network's ad.
 */
interface AdBase {
    fun onAdReady() {}
    fun destroy() {}
    fun reportEvent(clientHash: String?, requestToken: String?, placement: String?, showId: String?, showType: String?) {}
    fun reportEventExtended(clientHash: String?, requestToken: String?, placement: String?, showId: String?, showType: String?, streakId: String?) {}
}
