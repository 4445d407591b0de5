/*
 * Runs a web-based VIP subscription checkout inside a WebView, and the page calls back into the
 * app through the PaymentBridge methods, which are exposed to JavaScript as "Android". onCreate
 * reads the purchase context from the fragment arguments and gets view models scoped to the
 * activity. onViewCreated builds the page URLs and loads either the plans or renew page (payment
 * type 1) or a standalone payment form (payment type 2). Bridge callbacks set VIP, unlock and
 * pending-order flags through CommonLib, pass the chosen plan to CheckoutViewModel, or navigate
 * away. onResume polls a stored pending order id and shows the success page once that order
 * reports status 1.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.databinding.WebAnimationBinding
import app.viewmodel.AppViewModel
import billing.checkout.CheckoutViewModel
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.mobile.events.OpenPrimeV2Fragment
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.models.OrderStatusModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.UserReferralsModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import javax.inject.Inject
import payment.bridge.PaymentBridge
import org.greenrobot.eventbus.EventBus

class VipPaymentFragment : Fragment(), PaymentBridge {
    /**
     * Assigned from the binding in onCreateView and null before that, so every use goes through a
     * safe call.
     */
    var webView: WebView? = null
        private set
    private lateinit var genericViewModel: AppViewModel
    lateinit var checkoutViewModel: CheckoutViewModel

    @Inject
    lateinit var firebaseEventUseCase: FirebaseEventUseCase
    /**
     * Becomes null when the fragment has no arguments bundle, because arguments?.getBoolean then
     * yields null instead of false.
     */
    private var isRenew: Boolean? = false
    /**
     * Tells onDestroyView whether to show the bottom navigation again. onCreateView resets it to
     * true and onPlanSelected clears it.
     */
    private var bottomNavVisible = true
    private var moduleName: String? = ""
    private var moduleId: String? = ""
    private var screenName: String? = ""
    private var entityId: String? = ""
    private var entityType: String? = ""
    private var showId: String? = ""
    /**
     * In onViewCreated, 1 picks the plans or renew page and 2 picks the standalone form.
     * onPaymentSuccess handles 1 apart from every other value.
     */
    private var paymentType: Int? = 0
    /**
     * These plan values are used only as query parameters of the type-2 form URL.
     */
    private var planDiscountedValue: Int? = 0
    private var planPriceOff: Int? = 0
    private var planPercentOff: Int? = 0
    private var planId: Int? = 0

    /**
     * Filled in onViewCreated; onRenewPlansClicked loads it again later.
     */
    private var plansUrl: String = ""
    private var currentUrl: String = ""
    private var renewUrl: String = ""

    private fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    /**
     * Observe referral state updates to infer VIP/unlock status for the user.
     */
    private fun observeReferrals() {
        // The observer is tied to the fragment's lifecycle. LiveData requires observe to be called
        // on the main thread, which is why onPaymentSuccess posts this call with runOnUiThread.
        genericViewModel.getUserReferralsLiveData().observe(this) { model ->
            updateReferralState(model)
        }
    }

    /**
     * Update local cache (VIP/unlock) based on referred user counts and days left.
     */
    private fun updateReferralState(model: UserReferralsModel?) {
        model ?: return

        // The user counts as VIP when either count is positive. For example, transactionValidity 0
        // and daysLeft 5 gives VIP true and a stored day count of 5.
        CommonLib.setUserVipStatus(model.transactionValidity > 0 || model.daysLeft > 0)
        // daysLeft wins over transactionValidity: 3 and 30 store 3. When both are 0, the day count
        // stored earlier is kept.
        if (model.daysLeft > 0) {
            CommonLib.setLastKnownPrimeDaysCount(model.daysLeft)
        } else if (model.transactionValidity > 0) {
            CommonLib.setLastKnownPrimeDaysCount(model.transactionValidity)
        }

        val totalReferredUsers = model.referredUsers!!.size
        // The old count is read before it is overwritten, so the comparison below sees the earlier
        // value. For example, old 2, new 3 and daysLeft 4 unlock the user.
        val lastKnownReferrals = CommonLib.getLastKnownReferralCounts()
        CommonLib.setLastKnownReferralCounts(totalReferredUsers)
        val isUnlocked = (totalReferredUsers > 0 && totalReferredUsers > lastKnownReferrals && model.daysLeft > 0) ||
            (model.transactionValidity > 0)
        // This only ever sets the unlock flag to true and never clears it.
        if (isUnlocked) {
            CommonLib.setUserUnlockedStatus(true)
        }
    }

    /**
     * Runs on the UI thread after a plan is selected; currently does nothing.
     */
    private fun onPlanSelectedUi() {
    }

    /**
     * Load the plans page that lists subscription options.
     */
    private fun loadPlansPage() {
        loadUrl(plansUrl)
    }

    /**
     * If a payment order completes, redirect user to success page and clear pending order cache.
     */
    private fun handleOrderStatus(order: OrderStatusModel?) {
        // A null order gives null == 1, which is false. Any status other than 1 keeps the pending
        // id, so the next onResume checks the order again.
        if (order?.status == 1) {
            loadUrl("https://payments.example/payment_success")
            CommonLib.setLastKnownOrderId("")
        }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun configureWebView() {
        // JavaScript must be on for the page to reach the bridge. addJavascriptInterface exposes
        // this fragment's @JavascriptInterface methods to the page as window.Android.
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
        // Every page load fetches fresh plans and order pages instead of using the cache.
        webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webView?.addJavascriptInterface(this, "Android")
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The loading animation is shown when each page starts loading and hidden when it
                // finishes.
                binding.animationView?.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.animationView?.visibility = View.VISIBLE
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url.toString()
                // Returning true cancels navigation to any URL that contains "verify" anywhere,
                // query included, so the WebView stays on the current page. Returning false lets
                // the WebView load the URL.
                if (url.contains("verify")) {
                    return true
                }
                return false
            }
        }
    }

    /**
     * Bridge methods run on a WebView background thread, not the main thread. This one sets all
     * three flags, starts FeedActivity in a fresh task and finishes the host activity.
     */
    @JavascriptInterface
    override fun finishPaymentFlow() {
        CommonLib.setUserUnlockedStatus(true)
        CommonLib.setUserVipStatus(true)
        CommonLib.setCacheInvalidationRequired(true)
        val intent = Intent(activity, FeedActivity::class.java);
        // NEW_TASK together with CLEAR_TASK drops the whole existing back stack, so Back cannot
        // return to the checkout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent)
        activity?.finish()
    }

    @JavascriptInterface
    override fun onCopyToClipBoard(text: String) {
        // Does nothing when the fragment is not attached to an activity. The clip label is
        // "coupon".
        activity?.let {
            val clipboard = ContextCompat.getSystemService(
                requireActivity(),
                ClipboardManager::class.java
            )
            val clip = ClipData.newPlainText("coupon", text)
            clipboard?.setPrimaryClip(clip)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RadioLyApplication.instance.appComponent.inject(this)
        isRenew = arguments?.getBoolean("is_renew")
        // Activity scope shares these view models with the other fragments of the same activity.
        genericViewModel =
            ViewModelProvider(requireActivity()).get(AppViewModel::class.java)
        checkoutViewModel = ViewModelProvider(requireActivity()).get(CheckoutViewModel::class.java)
        firebaseEventUseCase.trackValueEvent("pocket_vip")

        moduleName = arguments?.getString("module_name")
        moduleId = arguments?.getString("module_id")
        screenName = arguments?.getString("screen_name")
        entityId = arguments?.getString("entity_id")
        entityType = arguments?.getString("entity_type")
        showId = arguments?.getString("show_id")
        // getInt returns 0 for a missing key. A payment_type that is absent therefore gives 0, and
        // onViewCreated then loads no page.
        paymentType = arguments?.getInt("payment_type")
        planDiscountedValue = arguments?.getInt("plan_discounted_value")
        planPriceOff = arguments?.getInt("plan_price_off")
        planPercentOff = arguments?.getInt("plan_percent_off")
        planId = arguments?.getInt("plan_id")
    }

    private var _binding: WebAnimationBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding. The WebViewClient callbacks read it as
     * well.
     */
    val binding: WebAnimationBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bottomNavVisible = true
        // Hides the player and the bottom navigation for as long as the checkout view exists.
        EventBus.getDefault().post(HideBottomPlayerEvent())
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
        _binding = WebAnimationBinding.inflate(inflater, container, false)
        webView = binding.webView
        return binding.root
    }

    // Keep navigation state consistent when the fragment is removed from screen.
    override fun onDestroyView() {
        super.onDestroyView()
        // After a plan has been picked, bottomNavVisible is false and the bottom navigation stays
        // hidden.
        if (bottomNavVisible)
            EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        webView?.destroy()
    }

    @JavascriptInterface
    override fun onPaymentFailed() {
    }

    @JavascriptInterface
    override fun onPaymentSuccess() {
        // Any payment type other than 1, including 2 and 0, takes this branch. popBackStack with a
        // null name and INCLUSIVE pops every fragment on the back stack. The show page for showId
        // then opens, marked as a payment flow.
        if (paymentType != 1) {
            activity?.supportFragmentManager?.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            val story = StoryModel("", showId, "")
            val storyOpenEvent = ShowPageOpenEvent(story, true, TopSourceModel())
            storyOpenEvent.isPaymentFlow = true
            checkoutViewModel.selectShow(showId ?: "")
            EventBus.getDefault().post(storyOpenEvent)
        }else{
            CommonLib.setUserUnlockedStatus(true)
            CommonLib.setUserVipStatus(true)
            CommonLib.setLastKnownOrderId("")
            activity?.runOnUiThread {
                observeReferrals()
            }
        }
    }

    @JavascriptInterface
    override fun onPaypalPaymentApproved(
        transactionId: String,
        payerEmail: String?,
        payerName: String?,
        payerId: String?,
        status: String?
    ) {
    }

    @JavascriptInterface
    override fun onPaypalPaymentApprovedSubscription(
        orderId: String?, subscriptionId: String?
    ) {
    }

    override fun onPaypalSmartButtonClicked() {
    }

    @JavascriptInterface
    override fun onPlanSelected(planId: String?, amount: Int, planName: String?, planType: String?) {
        // A null planId is ignored entirely. The Int amount is stored as a Double, and clearing
        // bottomNavVisible keeps the bottom navigation hidden after this view is gone.
        planId?.let {
            checkoutViewModel.productName = it
            checkoutViewModel.amount = amount.toDouble()
            bottomNavVisible = false
            activity?.runOnUiThread {
                onPlanSelectedUi()
            }
        }
    }

    @JavascriptInterface
    override fun onRenewPlansClicked() {
        // WebView methods must be called on the UI thread, and this callback runs on a background
        // thread.
        activity?.runOnUiThread {
            loadPlansPage()
        }
    }

    /**
     * On resume, refresh the status of a pending order, if there is one.
     */
    override fun onResume() {
        super.onResume()
        // Returns early when there is no pending order id, whether null or empty.
        if(TextUtils.isEmpty(CommonLib.getLastKnownGeneratedOrderId()))
            return
        val order_id = CommonLib.getLastKnownGeneratedOrderId()!!;
        // Each resume adds an observer to the returned LiveData. Each result is cast to
        // OrderStatusModel? and passed to handleOrderStatus.
        genericViewModel.fetchOrderById(order_id)!!.observe(this) { o ->
            handleOrderStatus(o as OrderStatusModel?)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val uid = CommonLib.getUid3()
        val versionCode = CommonLib.AppVersion.versionCode
        // The plans URL carries the uid, the stripped phone and the version code, with show_id
        // left empty.
        plansUrl =
            "https://payments.example/pocket_vip_plans?profile_uid=$uid&phone=${
                stripCountryCode(
                    CommonLib.getUserPhone()
                )
            }&app_version=${versionCode}&show_id="
        currentUrl = ""
        renewUrl = "https://payments.example/renew_pocket_vip"

        binding.coverImage.setOnClickListener {
            onBackClicked(it)
        }
        // Must run before the first loadUrl, so that JavaScript, the bridge and the client are
        // ready for the first page.
        configureWebView()
        // Type 1 loads the renew page when isRenew is true and the plans page otherwise. Type 2
        // loads the form, and any other type loads nothing.
        if (paymentType == 1) {
            if (isRenew!!) {
                loadUrl(renewUrl)
            } else {
                loadUrl(plansUrl)
            }
        }else if(paymentType == 2){
            val uid = CommonLib.getUid3()
            val phone = stripCountryCode(CommonLib.getUserPhone())
            // Kotlin templates turn null fields into the text "null". For example, showId "abc"
            // and planId 7 give show_id=abc and id=7.
            currentUrl =
                "https://payments.example/standalone_payment_form?profile_uid=$uid&phone=${phone}&app_version=${versionCode}&show_id=${showId}&discounted_value=${planDiscountedValue}&perc_off=${planPercentOff}&price_off=${planPriceOff}&id=${planId}"
            loadUrl(currentUrl)
        }
    }

    @JavascriptInterface
    override fun saveRecentlyCreatedOrderId(orderId: String?) {
        // Stores the order id the page reports through CommonLib.
        CommonLib.setLastKnownOrderId(orderId)
    }

    @JavascriptInterface
    override fun shareBannerClicked() {
        // Posts OpenPrimeV2Fragment(true) on the default EventBus for whichever subscriber handles
        // it.
        EventBus.getDefault().post(OpenPrimeV2Fragment(true))
    }

    companion object {
        // Removes a leading Indian country code from numbers longer than ten digits.
        private fun stripCountryCode(phone: String?): String {
            // Null or empty input returns an empty string.
            if (phone == null || TextUtils.isEmpty(phone)) return ""
            // For example, "+919876543210" and "919876543210" both become "9876543210". A
            // ten-character number is returned unchanged even if it starts with 91.
            if (phone.length > 10) {
                return when {
                    phone.startsWith("+91") -> phone.removePrefix("+91")
                    phone.startsWith("91") -> phone.removePrefix("91")
                    else -> phone
                }
            }
            return phone
        }
    }
}
