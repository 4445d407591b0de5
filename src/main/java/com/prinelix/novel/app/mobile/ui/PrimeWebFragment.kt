/*
 * Hosts a WebView that shows a subscription page chosen by the mode argument, and exposes the
 * fragment itself to the page's JavaScript as the "Android" object through the PaymentBridge
 * methods. newInstance packs the arguments and onCreate unpacks them; onCreate also injects
 * dependencies and logs a screen event before the view exists. While the view is alive, the bottom
 * navigation and bottom player are hidden via EventBus. onDestroyView shows the navigation again
 * and destroys the WebView before releasing the binding. Taps on the page's share banner, the back
 * image and the transactions layout become EventBus posts or a back press.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.databinding.MediaOverlayBinding
import app.viewmodel.AppViewModel
import app.viewmodel.ExploreViewModel
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.mobile.events.OpenAllTransactionsFragment
import com.prinelix.novel.app.mobile.events.OpenPrimeV2Fragment
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import payment.bridge.Callback
import payment.bridge.PaymentBridge
import org.greenrobot.eventbus.EventBus

class PrimeWebFragment : Fragment(), Callback, PaymentBridge {

    private var mode: Int = 0
    private var shareType: String? = null
    private var sharedShow: StoryModel? = null
    lateinit var subscriptionViewModel: AppViewModel
    lateinit var navigationViewModel: ExploreViewModel
    lateinit var fireBaseEventUsecase: FirebaseEventUseCase
    companion object {
        /**
         * The keys here must match those read in onCreate. sharedShow may be null.
         */
        fun newInstance(mode: Int, shareType: String, sharedShow: StoryModel?): PrimeWebFragment {
            val fragment = PrimeWebFragment()
            val args = Bundle()
            args.putInt("mode", mode)
            args.putString("share_type", shareType)
            args.putSerializable("shared_show", sharedShow)

            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: MediaOverlayBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run first, because fireBaseEventUsecase is lateinit and is used a few
        // lines below.
        RadioLyApplication.instance.appComponent.inject(this)
        subscriptionViewModel = ViewModelProviders.of(requireActivity())[AppViewModel::class.java]
        navigationViewModel = ViewModelProviders.of(requireActivity())[ExploreViewModel::class.java]
        // The !! throws if the fragment was created without arguments, so instances are expected
        // to come from newInstance.
        mode = arguments?.getInt("mode")!!
        shareType = arguments?.getString("share_type")
        sharedShow= arguments?.get("shared_show") as StoryModel?
        fireBaseEventUsecase.trackValueEvent("pocket_vip_refer_screen")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MediaOverlayBinding.inflate(inflater, container, false)
        // Hides the bottom player and navigation while this screen is shown; onDestroyView
        // restores only the navigation.
        EventBus.getDefault().post(HideBottomPlayerEvent())
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))

        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        // Destroying the WebView while the binding is still set releases its resources before the
        // reference is dropped.
        binding.contentWebView.destroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.thumbImage.setOnClickListener { onBackClicked(this, it) }
        setupWebView()
        // Mode 0 loads the locked page and mode 1 loads the unlocked profile page keyed by
        // CommonLib.getUid3(). Any other mode leaves the WebView blank.
        if(mode == 0){
            loadUrl("https://payments.storyapp.example/prime_locked")
        }else if (mode == 1) {
            loadUrl("https://payments.storyapp.example/prime_unlocked/profile/${CommonLib.getUid3()}")
        }
        binding.actionsLayout.setOnClickListener { onTransactionsClicked(it) }
    }


    private fun loadUrl(url: String) {
        binding.contentWebView.loadUrl(url)
    }

    private fun setupWebView() {

        binding.contentWebView.settings?.javaScriptEnabled = true
        // LOAD_NO_CACHE makes each load skip the cache, so the page is fetched fresh every time.
        binding.contentWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Page scripts can call only the methods marked @JavascriptInterface on this "Android"
        // object.
        binding.contentWebView.addJavascriptInterface(this, "Android")

        // Shows the loading animation from the moment a page starts loading until it finishes.
        binding.contentWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.loadingAnimation.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.loadingAnimation.visibility = View.GONE
            }
        }
    }

    private fun onBackClicked(primeCenterFragment: PrimeWebFragment, view: View) {
        activity?.onBackPressed()
    }

    private fun onTransactionsClicked(view: View) {
        EventBus.getDefault().post(OpenAllTransactionsFragment(true))
    }

    @JavascriptInterface
    override fun onPaypalSmartButtonClicked() {

    }

    @JavascriptInterface
    override fun saveRecentlyCreatedOrderId(orderId: String?) {

    }

    /**
     * Success and failure both post ContentLoadEvent, so subscribers reload content either way.
     */
    override fun onSuccess() {
        EventBus.getDefault().post(ContentLoadEvent())
    }

    override fun onFailure() {
        EventBus.getDefault().post(ContentLoadEvent())
    }

    @JavascriptInterface
    override fun onPlanSelected(planId: String?, amount: Int, planName: String?, planType: String?) {

    }

    @JavascriptInterface
    override fun onPaymentSuccess() {

    }

    @JavascriptInterface
    override fun onPaymentFailed() {

    }

    @JavascriptInterface
    override fun onRenewPlansClicked() {

    }

    @JavascriptInterface
    override fun shareBannerClicked() {

        // Page scripts call this on a WebView background thread, not the UI thread. The post hands
        // navigation to a subscriber of OpenPrimeV2Fragment.
        EventBus.getDefault().post(OpenPrimeV2Fragment(true))
    }

    @JavascriptInterface
    override fun finishPaymentFlow() {

    }

    @JavascriptInterface
    override fun onPaypalPaymentApproved(transactionId: String, payerEmail: String?, payerName: String?, payerId: String?, status: String?) {

    }

    @JavascriptInterface
    override fun onPaypalPaymentApprovedSubscription(orderId: String?, subscriptionId: String?) {

    }

    @JavascriptInterface
    override fun onCopyToClipBoard(text: String) {
        // Page scripts may call this after the fragment is detached. The activity check guards
        // requireActivity, which would otherwise throw.
        if (activity != null) {
            val clipboard = ContextCompat.getSystemService(requireActivity(), ClipboardManager::class.java)
            val clip = ClipData.newPlainText("coupon", text)
            clipboard?.setPrimaryClip(clip)
        }
    }
}
