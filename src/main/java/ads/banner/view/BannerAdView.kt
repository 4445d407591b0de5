/*
 * Hosts one banner ad. It inflates an overlay layout with a placeholder frame and an ad frame,
 * picks a network-specific BannerAd from the server model, and starts loading it. setAdModel must
 * run after construction, because it sets the sizes and model that createAdLoader and onAdLoaded
 * read. The loader reports back through an internal AdCallbacks built in init. That callback moves
 * the delivered view into the ad frame, swaps out the placeholder, logs first-load latency and
 * relays each event to the caller's listener. Lifecycle pause, resume and destroy pass straight to
 * the current loader.
 */
package ads.banner.view

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import app.ads.admob.AdMobBannerAd
import app.ads.applovin.AppLovinBannerAd
import app.ads.ironsource.IronSourceBannerAd
import app.ads2.AdCallback
import app.ads2.AdCallbacks
import app.databinding.LottieOverlayBinding
import ads.gam.GamBannerAd
import ads.AdViewContainer
import app.share.setGone
import app.share.setVisible
import com.google.android.gms.ads.AdSize
import com.prinelix.novel.app.ads.model.AdPlacements
import com.prinelix.novel.app.ads.model.ExternalAdModel
import com.prinelix.novel.app.ads.model.SizeModel
import com.prinelix.novel.app.common.base.LifecycleForwarder
import com.prinelix.novel.app.common.base.LifecycleHandler

class BannerAdView(
    ctx: Context,
    val fireBaseEventUseCase: com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker,
    lifecycle: Lifecycle,
    adCallback: AdCallback?,
    adListener: AdCallbacks?,
) : BaseAdFrame(ctx), LifecycleHandler, AdViewContainer {
    /**
     * Set once in init, pairing this view as the LifecycleHandler with the Lifecycle given to the
     * constructor.
     */
    private lateinit var lifecycleObserver: LifecycleForwarder
    /**
     * Public flag raised by an ad impression; nothing in this class lowers it again.
     */
    var shouldLoadNewAd = false
    /**
     * Sizes for the current model, set by setAdModel; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdSizes: List<SizeModel>

    var binding: LottieOverlayBinding

    /**
     * Network loader built by createAdLoader; it stays null until a model with a placement id
     * arrives, so lifecycle calls before then do nothing.
     */
    private var adLoader: BannerAd? = null
    /**
     * Internal forwarder created by setupListener in init and handed to every loader; it is not
     * the caller's listener.
     */
    private var adListener: AdCallbacks? = null
    /**
     * In a property initializer the constructor parameter shadows the property of the same name,
     * so this keeps the caller's listener, which the internal forwarder relays to.
     */
    private var listener: AdCallbacks? = adListener
    private lateinit var mExternalAdModel: ExternalAdModel
    /**
     * True until an ad is shown; onBannerLoadFailed sets it back so the next successful load is
     * timed again.
     */
    var firstAd = false
    /**
     * Time at which setAdModel started loading; onAdLoaded subtracts it to get the load latency.
     */
    private var lastLoadTime: Long = 0

    /**
     * Used when the model lists no sizes; the smallest height, 50, then sizes the placeholder.
     */
    private val defaultSizes = listOf(SizeModel(300, 50), SizeModel(320, 50), SizeModel(320,100))

    override fun getMainView(): View = this

    init {
        val inflater = LayoutInflater.from(context)
        binding = LottieOverlayBinding.inflate(inflater)
        firstAd = true
        lifecycleObserver = LifecycleForwarder(this, lifecycle)
        // The binding was inflated without a parent, so its root is attached here as this frame's
        // child.
        addView(binding.root)
        // Must run before setAdModel, because createAdLoader passes adListener to the loader and
        // it would otherwise still be null.
        setupListener()
    }

    /**
     * Returns the smallest non-null height, e.g. heights 50, 50 and 100 give 50; if no entry has a
     * height it returns Int.MAX_VALUE.
     */
    private fun minHeight(adSizes: List<SizeModel>): Int {
        var minHeight = Int.MAX_VALUE
        for (adSize in adSizes) {
            val h = adSize.height
            if (h != null) {
                if (h <= minHeight) minHeight = h
            }
        }
        return minHeight
    }

    fun setAdModel(externalAdModel: ExternalAdModel, adPlacements: AdPlacements) {
        mExternalAdModel = externalAdModel
        // Null and empty lists both fall back to defaultSizes; the trailing elvis only satisfies
        // the nullable type.
        mAdSizes = if (externalAdModel.adSizes.isNullOrEmpty()) defaultSizes else externalAdModel.adSizes ?: defaultSizes

        // Only an explicit true shows the placeholder, sized to the smallest requested height so
        // the slot takes space before any ad arrives.
        if (externalAdModel.showLoader == true) {
            val container = binding.frameTop
            setVisible(container)
            // Assumes frameTop sits in a FrameLayout; other layout params would make this cast
            // throw ClassCastException.
            container.layoutParams = (container.layoutParams as FrameLayout.LayoutParams).apply {
                height = minHeight(mAdSizes)
            }
        }

        // With no placement id, createAdLoader returns early and adLoader keeps any earlier
        // loader, so the load below calls load() on that one, or does nothing if there was none.
        createAdLoader(externalAdModel, adPlacements)

        lastLoadTime = System.currentTimeMillis()
        adLoader?.load()
    }

    private fun createAdLoader(model: ExternalAdModel, placements: AdPlacements) {
        // One entry per size, in order; an entry missing its width or height becomes null rather
        // than being dropped, e.g. [320x50, 300x?] gives [AdSize(320,50), null].
        val serverSize = mAdSizes.map {
            if (it.width != null && it.height != null) AdSize(
                it.width,
                it.height
            ) else null
        }

        val placementId = model.placementId ?: return
        // The server name picks the network, and any other value, including null, falls back to
        // GamBannerAd. IRON_SOURCE takes no size list, and both IRON_SOURCE and APPLOVIN need an
        // Activity context or the cast throws ClassCastException.
        when (model.adServer) {
            "GAM" -> {
                Log.e(
                    "AdDebug",
                    "${model.isFallbackAd} ${model.fallbackNumber} ${model.retryNumber} ${model.repeatNumber}"
                )
                adLoader = GamBannerAd(
                    context,
                    placementId,
                    serverSize,
                    placements,
                    model.isFallbackAd,
                    model.fallbackNumber,
                    model.retryNumber,
                    model.repeatNumber,
                    fireBaseEventUseCase,
                    adListener
                )
            }

            "ADMOB" -> adLoader = AdMobBannerAd(
                context,
                placementId,
                serverSize,
                placements,
                model.isFallbackAd,
                model.fallbackNumber,
                model.retryNumber,
                model.repeatNumber,
                fireBaseEventUseCase,
                adListener
            )

            "IRON_SOURCE" -> adLoader = IronSourceBannerAd(
                context as Activity,
                placementId,
                placements,
                model.isFallbackAd,
                model.fallbackNumber,
                model.retryNumber,
                model.repeatNumber,
                fireBaseEventUseCase,
                adListener
            )

            "APPLOVIN" -> adLoader = AppLovinBannerAd(
                context as Activity,
                placementId,
                serverSize,
                placements,
                model.isFallbackAd,
                model.fallbackNumber,
                model.retryNumber,
                model.repeatNumber,
                fireBaseEventUseCase,
                adListener
            )

            else -> adLoader = GamBannerAd(
                context,
                placementId,
                serverSize,
                placements,
                model.isFallbackAd,
                model.fallbackNumber,
                model.retryNumber,
                model.repeatNumber,
                fireBaseEventUseCase,
                adListener
            )
        }
    }

    override fun onAdReady() {

    }

    /**
     * Pause and resume reach only the current loader; before one exists they do nothing.
     */
    override fun onPaused() {
        adLoader?.pause()
    }

    override fun onResumed() {
        adLoader?.resume()
    }

    override fun destroy() {
        adLoader?.destroy()
    }

    /**
     * Runs after a failed load: drops any shown ad view and hides the loading animation, leaving
     * frameTop's visibility unchanged.
     */
    protected fun clearContainer() {
        binding.frameMiddle.removeAllViews()
        with(binding.loadingAnimation) { setGone(this) }
    }

    protected fun onAdViewAttached(adView: ViewGroup) {
        // Skips a view that is already in frameMiddle, so a refresh of the same view is not added
        // twice. A view held by another parent is detached first, because addView throws if the
        // child still has a parent.
        if (adView.parent !== binding.frameMiddle) {
            (adView.parent as? ViewGroup)?.removeView(adView)
            binding.frameMiddle.addView(adView)
        }
    }

    /**
     * Swaps the sized placeholder for the frame that holds the real ad.
     */
    fun showAdContainer() {
        val container = binding.frameTop
        setGone(container)

        val parentContainer = binding.frameMiddle
        setVisible(parentContainer)
    }

    protected fun onAdLoaded(adView: ViewGroup, adSize: SizeModel) {
        onAdViewAttached(adView)
        showAdContainer()
        // Only the first success after setup or after a failure is reported. E.g. lastLoadTime
        // 1000 and now 1850 with a 320x50 ad sends size "320x50" and time "850".
        if (firstAd) {
            firstAd = false

            fireBaseEventUseCase.trackStatusEvent(
                mExternalAdModel.placementId,
                "${adSize.width}x${adSize.height}",
                (System.currentTimeMillis() - lastLoadTime).toString()
            )
        }
    }

    /**
     * Each callback first runs the base AdCallbacks behaviour, then updates this view, then relays
     * to the caller's listener.
     */
    private fun setupListener() {
        adListener = object : AdCallbacks() {
            override fun onAdClicked() {
                super.onAdClicked()
                listener?.onAdClicked()
            }

            override fun onAdCompleted() {
                super.onAdCompleted()
                listener?.onAdCompleted()
            }

            override fun onBannerLoadFailed() {
                super.onBannerLoadFailed()
                // Re-arms latency reporting so the next successful ad is timed.
                firstAd = true
                clearContainer()
                listener?.onBannerLoadFailed()
            }

            override fun showBannerAd(adView: ViewGroup, adSize: SizeModel) {
                super.showBannerAd(adView, adSize)
                // The containers are announced before onAdLoaded reparents the view, so listeners
                // receive it while it is still in its original parent.
                resolveNullListener(this@BannerAdView)?.onBannerContainerReady(adView)
                listener?.onBannerContainerReady(adView)
                onAdLoaded(adView, adSize)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                // Records that an ad has been seen; see shouldLoadNewAd.
                shouldLoadNewAd = true

                listener?.onAdImpression()
            }
        }
    }

    companion object {
        // The banner callback passed to the constructor is never kept, so this is always null.
        private fun resolveNullListener(view: BannerAdView): AdCallback? {
            return null
        }
    }
}
