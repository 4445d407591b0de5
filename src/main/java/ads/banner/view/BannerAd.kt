package ads.banner.view

/** A network's banner that BannerAdView loads and passes its lifecycle on to. */
interface BannerAd {
    fun load()
    fun destroy()
    fun pause()
    fun resume()
}
