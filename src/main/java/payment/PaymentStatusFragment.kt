/*
 * Shows the outcome of a checkout and polls the backend until the payment settles. Once its view
 * exists, a Google payment still pending gets a static pending layout. Otherwise, if the
 * activity-scoped CheckoutViewModel has a profileId, a PollTimer starts. Each tick asks
 * AppViewModel for the status and sends the result to onPaymentStatusChanged, which switches view
 * groups and stops the timer on success, failure or too many pending answers. A coin payment that
 * succeeds opens WalletRechargedSheet, and its callback posts EventBus events and pops the back
 * stack. extras must be set in onCreate before onViewCreated reads it, and restoreBottomNav is
 * read only in onDestroyView.
 */
package payment

import app.payment.SupportEmailFragment
import app.payment.WalletRechargedSheet
import androidx.lifecycle.ViewModel
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.analytics.EventParams
import app.share.getParcelableCompat
import billing.checkout.CheckoutViewModel
import app.config.AppConfig
import app.databinding.ListItemBinding
import app.viewmodel.AppViewModel
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.models.PaymentEventDataModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WalletRechargedExtras
import com.prinelix.novel.app.payments.models.PaymentStatusFragmentExtras
import com.prinelix.novel.app.payments.models.PaytmTransactionStatusResponseWrapper
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.wallet.event.WalletRechargedEvent
import com.prinelix.novel.app.wallet.model.DeductCoinApiEvent
import org.greenrobot.eventbus.EventBus
import java.util.Date
import javax.inject.Inject

class PaymentStatusFragment : BaseFragment<ListItemBinding, ViewModel>() {

    lateinit var genericViewModel: AppViewModel
    lateinit var checkoutViewModel: CheckoutViewModel
    @Inject
    lateinit var firebaseEventUseCase: FirebaseEventUseCase

    /**
     * Set by any path that leaves the flow expecting normal navigation. onDestroyView checks it to
     * decide whether to post the event that shows the bottom navigation again.
     */
    private var restoreBottomNav = false
    private lateinit var extras: PaymentStatusFragmentExtras
    /**
     * Counts status results that were neither success nor failure. It is compared against
     * maxRetries to decide when to give up waiting.
     */
    private var retryCount: Int = 0
    private var maxRetries = 2
    private var pollTimer: PollTimer? = null

    companion object {
        /**
         * Stores the extras under "arg_extras", the same key onCreate reads back.
         */
        fun newInstance(extras: PaymentStatusFragmentExtras): PaymentStatusFragment {
            return PaymentStatusFragment().apply {
                arguments = Bundle().apply { putParcelable("arg_extras", extras) }
            }
        }
    }

    /**
     * Pops every back stack entry except the first one.
     */
    fun popToRoot() {
        // popBackStack only enqueues each pop, so the entries are removed after this method
        // returns. With 4 entries, popCount is 3 and one entry remains. With 0 entries, popCount
        // is -1 and the loop does nothing.
        val fm = requireActivity().supportFragmentManager
        val popCount = fm.backStackEntryCount - 1

        var i = 0
        while (i < popCount) {
            fm.popBackStack()
            ++i
        }
    }

    /**
     * Stops polling and shows the payment success view.
     */
    fun showSuccessState() {
        // Cancelled first, so a later tick cannot start another status request that would
        // overwrite this view state.
        pollTimer?.cancel()

        viewBinding.body.visibility = View.GONE
        viewBinding.details.visibility = View.GONE
        viewBinding.row.visibility = View.GONE
        viewBinding.footer.visibility = View.GONE
        viewBinding.actions.visibility = View.VISIBLE
    }

    override fun createBinding(): ListItemBinding {
        return ListItemBinding.inflate(layoutInflater)
    }

    override val viewModelClass: Class<ViewModel>? = null

    private fun onViewBookClicked(view: View) {
        // Pops in every case. Only a non-coin payment whose checkout lastPosition equals 2 then
        // opens the book page for the unlock params' bookId.
        popToRoot()
        if (!extras.isCoinPayment) {
            val position = checkoutViewModel.lastPosition
            if (position == null || position != 2) return
            val chapterUnlockParams = checkoutViewModel.unlockParams
            val storyModel = StoryModel("", chapterUnlockParams?.bookId, "")
            EventBus.getDefault().post(
                ShowPageOpenEvent(storyModel, true, TopSourceModel())
            )
        }
    }

    private fun onContactSupportClicked(view: View) {
        val supportBottomSheet = SupportEmailFragment.newInstance()
        supportBottomSheet.show(
            requireActivity().supportFragmentManager, "support"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and both view model lookups happen before super.onCreate. Both view models are
        // scoped to the activity, so other fragments of that activity see the same instances.
        RadioLyApplication.getInstance().appComponent.inject(this)
        genericViewModel = ViewModelProvider(requireActivity()).get(
            AppViewModel::class.java
        )
        checkoutViewModel =
            ViewModelProvider(requireActivity()).get(CheckoutViewModel::class.java)
        if (arguments != null) {
            val extras = arguments?.getParcelableCompat(
                "arg_extras",
                PaymentStatusFragmentExtras::class.java
            )
            if (extras != null) {
                this.extras = extras
            } else {
                // Missing extras close the screen instead of leaving the lateinit field unset.
                requireActivity().onBackPressed()
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Hides the bottom navigation and player 800 ms later. The view check skips this if the
        // view was destroyed in the meantime.
        Handler().postDelayed({ if (this@PaymentStatusFragment.view != null) this@PaymentStatusFragment.hideBottomChrome() }, 800)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun hideBottomChrome() {
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
        EventBus.getDefault().post(HideBottomPlayerEvent())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks once the view is gone, because pollPaymentStatus observes on
        // viewLifecycleOwner and onPaymentStatusChanged touches viewBinding.
        pollTimer?.cancel()
        pollTimer = null
        if (restoreBottomNav)
            EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewBinding.details.visibility = View.VISIBLE
        viewBinding.subtitle.visibility = View.VISIBLE
        viewBinding.image.setOnClickListener {
            onCloseClicked(it)
        }
        viewBinding.secondaryButton.setOnClickListener {
            onContinueReadingClicked(it)
        }
        viewBinding.title.setOnClickListener {
            onSupportClicked(it)
        }
        viewBinding.submitButton.setOnClickListener {
            onViewBookClicked(it)
        }
        viewBinding.actionButton.setOnClickListener {
            onContactSupportClicked(it)
        }

        // A pending Google payment only shows the body group and never polls. Without a profileId
        // nothing polls either, so the screen keeps the details and subtitle set visible above.
        if (extras.googlePaymentPending) {
            viewBinding.body.visibility = View.VISIBLE
            viewBinding.image.visibility = View.GONE
            viewBinding.details.visibility = View.GONE
            viewBinding.footer.visibility = View.GONE
            viewBinding.row.visibility = View.GONE
            viewBinding.actionButton.visibility = View.GONE
            viewBinding.subtitle.visibility = View.GONE
        } else if (checkoutViewModel.profileId != null) {
            // Runs for 300000 ms with a 5000 ms interval, so about sixty ticks if never cancelled.
            pollTimer = PollTimer(300000)
            pollTimer!!.start()
        }
    }

    private fun pollPaymentStatus() {
        // CountDownTimer keeps ticking while the fragment is paused; this check drops those ticks,
        // so no request goes out then. The non-null assertion on profileId holds because the timer
        // is only started after profileId was found non-null.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            genericViewModel.fetchPagedComics(
                checkoutViewModel.profileId!!,
                extras.planType,
                extras.paypalTid,
                extras.paypalOrderId,
                extras.paypalSubscriptionId,
                extras.rewardsUsed
            )?.observe(viewLifecycleOwner) { this@PaymentStatusFragment.onPaymentStatusChanged(it as PaytmTransactionStatusResponseWrapper?) }
        }
    }

    /**
     * Each pending result increments retryCount. With maxRetries 2, pending results at counts 0, 1
     * and 2 keep the waiting view and raise the count to 3; the fourth pending result shows the
     * failure view, stops polling and logs payment_failed. Every branch ends by clearing
     * checkoutViewModel.isLoading.
     */
    private fun onPaymentStatusChanged(result: PaytmTransactionStatusResponseWrapper?) {
        if (result != null) {
            if (TextUtils.equals(result.resultStatus, "TXN_SUCCESS")) {
                pollTimer?.cancel()
                viewBinding.details.visibility = View.GONE
                viewBinding.actions.visibility = View.VISIBLE
                // The success view shows for one second before the purchase is recorded and the
                // recharge sheet opens. The resumed check in the target skips this if the user
                // left meanwhile.
                Handler().postDelayed(
                    {
                        this@PaymentStatusFragment.notifyPurchaseAndShowRecharge(result)
                    }, 1000
                )
            } else {
                val paymentFailed = TextUtils.equals(result.resultStatus, "TXN_FAILURE")

                if (paymentFailed) {
                    pollTimer?.cancel()
                    viewBinding.details.visibility = View.GONE
                    viewBinding.row.visibility = View.VISIBLE
                    viewBinding.footer.visibility = View.VISIBLE
                    viewBinding.image.visibility = View.VISIBLE

                    // A failed coin payment marks the bottom navigation for restoring when the
                    // view is destroyed.
                    if (extras.isCoinPayment) {
                        restoreBottomNav = true
                    }
                    sendPaymentFailedEvent(extras)
                } else {
                    if (retryCount > maxRetries) {
                        viewBinding.image.visibility = View.VISIBLE
                        viewBinding.row.visibility = View.VISIBLE
                        viewBinding.footer.visibility = View.VISIBLE
                        viewBinding.details.visibility = View.GONE
                        viewBinding.subtitle.visibility = View.GONE

                        pollTimer?.cancel()
                        sendPaymentFailedEvent(extras)
                    } else {
                        viewBinding.details.visibility = View.VISIBLE
                        viewBinding.subtitle.visibility = View.VISIBLE
                        viewBinding.row.visibility = View.GONE
                        viewBinding.footer.visibility = View.GONE

                        retryCount++
                    }

                    if (extras.isCoinPayment) {
                        restoreBottomNav = true
                    }
                }
            }
        } else {
            // A null result swaps the body for the failure row and footer but leaves the timer
            // running, so the next tick can still replace this state.
            viewBinding.body.visibility = View.GONE
            viewBinding.row.visibility = View.VISIBLE
            viewBinding.footer.visibility = View.VISIBLE
        }

        checkoutViewModel.isLoading = false
    }

    private fun notifyPurchaseAndShowRecharge(result: PaytmTransactionStatusResponseWrapper) {
        // Acts only on coin payments while resumed; for other payments the success view stays and
        // nothing is recorded here.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (extras.isCoinPayment) {
                val paymentEventDataModel = PaymentEventDataModel(
                    checkoutViewModel.profileId,
                    extras.moduleName,
                    extras.chapterUnlockParams?.chapterId,
                    extras.moduleName,
                    extras.chapterUnlockParams?.entityId,
                    extras.chapterUnlockParams?.entityType,
                    extras.coupon,
                    checkoutViewModel.amount,
                    extras.currencyCode,
                    "google_play",
                    extras.chapterUnlockParams?.bookId,
                    checkoutViewModel.profileId,
                    checkoutViewModel.productName,
                    checkoutViewModel.currencyCode,
                    "purchase"
                )
                // The analytics event and the two user attributes, purchase date and amount, are
                // recorded before the sheet is shown.
                firebaseEventUseCase.trackPaymentEvent(paymentEventDataModel)

                CommonLib.setMoEngageUserAttribute(
                    activity,
                    "last_purchased_date",
                    Date()
                )
                CommonLib.setMoEngageUserAttribute(
                    activity,
                    "last_purchased_amount",
                    checkoutViewModel.amount
                )

                AppConfig.baseUrl = null

                // The server's validationMessage wins. Only when it is null is a message built
                // locally from coinAmount.
                var message = result.validationMessage
                if (message == null) {
                    message = CommonLib.buildPaymentSuccessMessage(
                        requireContext(),
                        extras.coinAmount,
                        "payment",
                        null
                    )
                }

                val walletRechargedSheet = WalletRechargedSheet.show(
                    WalletRechargedExtras(
                        message,
                        checkoutViewModel.profileId,
                        extras.coinAmount.toString(),
                        extras.chapterUnlockParams?.bookId,
                        extras.chapterUnlockParams?.chapterCountToUnlock
                    ),
                    childFragmentManager
                )
                // The sheet reports its outcome to onWalletRechargeResult, which drives the rest
                // of the navigation.
                walletRechargedSheet.setListener(::onWalletRechargeResult)
            }
        }
    }

    private fun onWalletRechargeResult(success: Boolean, walletBalance: Int?) {
        // ContentLoadEvent goes out before either branch. DeductCoinApiEvent carrying the bookId
        // goes out after both, so a failure posts DeductCoinApiEvent twice, first without and then
        // with the bookId.
        EventBus.getDefault().post(ContentLoadEvent())
        if (success) {
            restoreBottomNav = true
            popToRoot()
            val storyModel = StoryModel("", extras.chapterUnlockParams?.bookId, "")
            val showPageOpenEvent = ShowPageOpenEvent(storyModel, true, TopSourceModel())
            // A null isRechargedFromUnlock is sent as false, so the opened page always gets a
            // definite flag along with the chapterId.
            showPageOpenEvent.walletRechargedEvent = WalletRechargedEvent(
                extras.isRechargedFromUnlock
                    ?: false, extras.chapterUnlockParams?.chapterId
            )
            EventBus.getDefault().post(showPageOpenEvent)
        } else {
            EventBus.getDefault().post(DeductCoinApiEvent(false))
            restoreBottomNav = true
            popToRoot()
        }

        EventBus.getDefault()
            .post(DeductCoinApiEvent(success, extras.chapterUnlockParams?.bookId))
    }

    /**
     * Takes the extras as a parameter, which shadows the field of the same name. Any exception
     * while building or logging the event is swallowed, so analytics cannot break the failure
     * view.
     */
    private fun sendPaymentFailedEvent(extras: PaymentStatusFragmentExtras) {
        try {
            val params = EventParams()
                .put("module_name", extras.moduleName)
                .put(
                    "module_id",
                    extras.chapterUnlockParams?.bookId
                )
                .put("screen_name", extras.moduleName)
                .put(
                    "entity_id",
                    extras.chapterUnlockParams?.entityId
                )
                .put(
                    "entity_type",
                    extras.chapterUnlockParams?.entityType
                )
                .put("currency", extras.currencyCode)
                .put("amount", extras.planAmount)

            firebaseEventUseCase.logEvent("payment_failed", params)

        } catch (ignored: Exception) {
        }
    }

    fun onCloseClicked(view: View?) {
        popToRoot()
    }

    fun onContinueReadingClicked(view: View?) {
        // Set before popping, so the bottom navigation comes back once this view is destroyed.
        restoreBottomNav = true
        popToRoot()

        // TextUtils.isEmpty treats null as empty, so the book page opens only for a real,
        // non-blank bookId.
        if (!TextUtils.isEmpty(extras.chapterUnlockParams?.bookId)) {
            val storyModel = StoryModel("", extras.chapterUnlockParams?.bookId, "")
            EventBus.getDefault().post(
                ShowPageOpenEvent(
                    storyModel, true, TopSourceModel()
                )
            )
        }
    }

    fun onSupportClicked(view: View?) {
        val supportBottomSheet = SupportEmailFragment.newInstance()
        supportBottomSheet.show(
            requireActivity().supportFragmentManager, "support"
        )
    }

    /** Polls the payment status every 5 seconds. */
    inner class PollTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 5000) {
        /**
         * CountDownTimer delivers its first tick right after start, so the first status check runs
         * at once rather than after five seconds.
         */
        override fun onTick(ticks: Long) {
            pollPaymentStatus()
        }

        override fun onFinish() {
            // After the 300000 ms window, polling stops without changing the view; whatever state
            // the last result set stays on screen.
            cancel()
        }
    }
}
