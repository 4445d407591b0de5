/*
 * Runs a five-minute checkout wait screen that shows a countdown and polls the payment status
 * until it succeeds or time runs out. Two CountDownTimer inner classes drive everything:
 * ExpiryCountdownTimer updates the remaining-time text each second, and PollTimer asks
 * AppViewModel for the transaction status every five seconds. Both timers start in onViewCreated
 * and are cancelled in onDestroyView. Either a "TXN_SUCCESS" status or the expiry replaces this
 * fragment with PaymentStatusFragment, built from the launch extras and the amount and position
 * held by CheckoutViewModel.
 */
package app.payment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.databinding.LottieOverlayBinding5
import payment.PaymentStatusFragment
import app.share.getParcelableCompat
import app.viewmodel.AppViewModel
import billing.checkout.CheckoutViewModel
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.payments.models.CheckoutOptionsFragmentExtras
import com.prinelix.novel.app.payments.models.PaymentStatusFragmentExtras
import com.prinelix.novel.app.payments.models.PaytmTransactionStatusResponseWrapper
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Uses no view model of its own and shares AppViewModel and CheckoutViewModel with the activity.
 */
class CheckoutFragment2 : BaseFragment<LottieOverlayBinding5, ViewModel>() {
    lateinit var genericViewModel: AppViewModel
    lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var extras: CheckoutOptionsFragmentExtras
    private var expiryTimer: ExpiryCountdownTimer? = null
    private var pollTimer: PollTimer? = null

    override val viewModelClass: Class<ViewModel>? = null

    override fun createBinding(): LottieOverlayBinding5 {
        return LottieOverlayBinding5.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        genericViewModel = ViewModelProvider(requireActivity()).get(AppViewModel::class.java)
        checkoutViewModel = ViewModelProvider(requireActivity()).get(CheckoutViewModel::class.java)
        // When the bundle lacks the extras, the activity is asked to go back instead of showing
        // the checkout.
        arguments?.let { bundle ->
            bundle.getParcelableCompat(
                ARG_EXTRAS,
                CheckoutOptionsFragmentExtras::class.java
            )?.let { extras = it }
                ?: activity?.onBackPressed()
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bottom navigation and the player are hidden 500 ms after the view is requested.
        Handler().postDelayed(Runnable { hideBottomUi() }, 500)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Cancelling both timers stops ticks that would write to the view or observe with a
        // destroyed view lifecycle.
        super.onDestroyView()
        expiryTimer?.cancel()
        expiryTimer = null
        pollTimer?.cancel()
        pollTimer = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 300000 ms is five minutes, rendered once per second.
        expiryTimer = ExpiryCountdownTimer(300000L)
        expiryTimer?.start()

        // Over the same five minutes, a five-second interval gives about 60 status checks.
        pollTimer = PollTimer(300000L)
        pollTimer?.start()

    }


    private fun showPaymentStatus() {
        // The transaction is committed allowing state loss, so it still runs if state was already
        // saved. It needs checkoutViewModel.lastPosition to be non-null.
        activity?.runOnUiThread {
            activity?.supportFragmentManager?.beginTransaction()
                ?.setCustomAnimations(
                    R.animator.enter,
                    R.animator.exit,
                    R.animator.pop_enter,
                    R.animator.pop_exit
                )
                ?.replace(
                    R.id.container,
                    PaymentStatusFragment.newInstance(
                        PaymentStatusFragmentExtras.Builder(
                            checkoutViewModel.lastPosition!!
                        )
                            .isCoinPayment(extras.isCoinPayment)
                            .currencyCode(extras.currencyCode)
                            .isRechargedFromUnlock(extras.isRechargedFromUnlock)
                            .coinAmount(extras.amountOfCoins)
                            .rewardsUsed(extras.rewardsUsed)
                            .planAmount(checkoutViewModel.amount)
                            .chapterUnlockParams(extras.chapterUnlockParams)
                            .build()
                    )
                )
                ?.addToBackStack(null)
                ?.commitAllowingStateLoss()
        }
    }

    private fun hideBottomUi() = EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
        .also { EventBus.getDefault().post(HideBottomPlayerEvent()) }

    private fun checkPaymentStatus() {


        // Ticks that arrive while the fragment is not resumed are skipped, so no check happens in
        // the background.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            genericViewModel.fetchPagedComics(checkoutViewModel.profileId!!, checkoutViewModel.lastPosition!!)
                ?.observe(viewLifecycleOwner) {

                    onPaymentStatusChanged(it as PaytmTransactionStatusResponseWrapper?)
                }
        }
    }

    private fun onPaymentStatusChanged(it: PaytmTransactionStatusResponseWrapper?) {
        // Only "TXN_SUCCESS" acts. A null wrapper or any other status leaves polling running until
        // the timer ends.
        when (it?.resultStatus) {
            "TXN_SUCCESS" -> {
                // Stopping the poll first prevents later ticks from opening the status screen
                // again. The replace then destroys this view, which cancels the expiry timer.
                pollTimer?.cancel()
                showPaymentStatus()
                checkoutViewModel.isLoading = false
            }


        }
    }

    private fun renderRemainingTime(millisUntilFinished: Long) {
        // Skips the update when the text view is no longer attached.
        if (viewBinding.actionText.isAttachedToWindow) {
            // Minutes and seconds are each reduced modulo 60, so 125000 ms becomes 2 and 5 and is
            // shown as "02:05".
            val time = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
            )
            viewBinding.actionText.text = time
        }
    }

    companion object {
        private const val ARG_EXTRAS = "arg_extras"

        /**
         * Callers must create the fragment here so that onCreate finds the extras under
         * ARG_EXTRAS.
         */
        fun newInstance(extras: CheckoutOptionsFragmentExtras) = CheckoutFragment2().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_EXTRAS, extras)
            }
        }
    }

    // Polls the transaction status every five seconds.
    inner class PollTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 5 * 1000L) {
        override fun onFinish() {
            cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            checkPaymentStatus()
        }

    }

    // Shows the remaining time and opens the payment status when it runs out.
    inner class ExpiryCountdownTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000L) {
        /**
         * On expiry, the display is set to "00:00" and the status screen opens whatever the last
         * poll returned.
         */
        override fun onFinish() {
            renderRemainingTime(0)
            cancel()
            showPaymentStatus()
        }

        override fun onTick(millisUntilFinished: Long) {
            renderRemainingTime(millisUntilFinished)
        }

    }
}
