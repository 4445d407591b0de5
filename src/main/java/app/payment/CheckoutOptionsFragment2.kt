/*
 * Runs a checkout step where the user can switch to an external app or confirm through a dialog,
 * then moves on to a payment status screen. Extras come in through newInstance. The checkout view
 * model is shared at activity scope, so lastPosition, amount and unlockParams hold values set
 * elsewhere in the activity. The external-app path and the dialog's OK button both end in
 * postPaymentStatus. Submit instead trims the back stack and may post a page-open event.
 */
package app.payment

import payment.PaymentStatusFragment
import androidx.lifecycle.ViewModel
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.payments.models.CheckoutOptionsFragmentExtras
import com.prinelix.novel.app.payments.models.PaymentStatusFragmentExtras
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus
import app.share.getParcelableCompat
import billing.checkout.CheckoutViewModel
import app.databinding.ToolbarBinding

class CheckoutOptionsFragment2 : BaseFragment<ToolbarBinding, ViewModel>() {
    /**
     * A new dialog is built on every showDialog call. It is cleared in onDestroyView so
     * toggleDialog never acts on a dialog from a destroyed view.
     */
    private var dialog: AlertDialog? = null
    /**
     * Set only when submit is tapped; onDestroyView then posts an event that makes bottom
     * navigation visible again.
     */
    private var bottomNavHidden = false
    private lateinit var extras: CheckoutOptionsFragmentExtras

    /**
     * Taken from the activity's ViewModelProvider, so fragments of the same activity share one
     * instance.
     */
    lateinit var checkoutViewModel: CheckoutViewModel
    companion object {
        private const val ARG_EXTRAS = "arg_extras"

        /**
         * Stores the extras under ARG_EXTRAS. onCreate reads them back and runs the activity's
         * back action if they are absent.
         */
        fun newInstance(extras: CheckoutOptionsFragmentExtras): CheckoutOptionsFragment2 {
            val fragment = CheckoutOptionsFragment2()
            fragment.arguments = Bundle().apply {
                putParcelable(ARG_EXTRAS, extras)
            }
            return fragment
        }
    }
    override val viewModelClass: Class<ViewModel>? = null


    override fun createBinding(): ToolbarBinding  =
         ToolbarBinding.inflate(layoutInflater)


    /**
     * OK opens the status screen before dismissing, while Cancel only dismisses. The transparent
     * window background lets the inflated layout's own background replace the default dialog
     * frame.
     */
    private fun showDialog(context: Context) {

        val dialogView = LayoutInflater.from(context).inflate(R.layout.q1, null)
        val builder = AlertDialog.Builder(context)
            .setCancelable(true)
        builder.setView(dialogView)
        val btnCancel = dialogView.findViewById<View>(R.id.Jv)
        val btnOk = dialogView.findViewById<View>(R.id.ah)
        dialog = builder.create()
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        btnCancel.setOnClickListener{
            dialog!!.dismiss()
        }

        btnOk.setOnClickListener{
            postPaymentStatus()
            dialog?.dismiss()
        }
        dialog!!.show()
    }

    fun toggleDialog() {
        // Dismisses when a dialog exists and is showing. Otherwise it builds a new one, even if an
        // old hidden instance is still held.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        } else {
            showDialog(requireActivity())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        checkoutViewModel = ViewModelProvider(requireActivity()).get(CheckoutViewModel::class.java)

        arguments?.getParcelableCompat(ARG_EXTRAS, CheckoutOptionsFragmentExtras::class.java)?.let {
            extras = it
        } ?: run {
            activity?.onBackPressed()
        }

        super.onCreate(savedInstanceState)
    }


    override fun onDestroyView() {
        // Dismissing before the view goes away keeps the dialog from outliving its window. Nulling
        // the field lets toggleDialog start fresh.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
        if (bottomNavHidden) {
            EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.closeButton.setOnClickListener {
            openPaytmApp()
        }

        viewBinding.submitButton.setOnClickListener {
            bottomNavHidden = true
            popAllBackStack()
            if (!extras.isCoinPayment) {
                // A page-open event is posted only for non-coin payments with lastPosition equal
                // to 2. The story is built from unlockParams' bookId with empty strings elsewhere,
                // and a null unlockParams gives a null bookId.
                if (checkoutViewModel.lastPosition == 2) {
                    val model = checkoutViewModel.unlockParams
                    EventBus.getDefault().post(
                        ShowPageOpenEvent(
                            StoryModel(
                                "", model?.bookId, ""
                            ), true, TopSourceModel()
                        )
                    )
                }

            }
        }
    }



    private fun postPaymentStatus() {
        // runOnUiThread keeps the fragment transaction on the main thread; with no attached
        // activity nothing happens.
        activity?.runOnUiThread {
            openPaymentStatus()
        }
    }
    /**
     * Replaces the container with a status fragment and adds it to the back stack, so back returns
     * here. lastPosition is force-unwrapped and must be set by this point.
     */
    private fun openPaymentStatus() {
        activity?.let { activity ->
            activity.supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.animator.d,
                    R.animator.g,
                    R.animator.c,
                    R.animator.f
                )
                .replace(
                    R.id.T6,
                    PaymentStatusFragment.newInstance(
                        PaymentStatusFragmentExtras.Builder(checkoutViewModel.lastPosition!!)
                            .isCoinPayment(extras.isCoinPayment)
                            .chapterUnlockParams(extras.chapterUnlockParams)
                            .rewardsUsed(extras.rewardsUsed)
                            .planAmount(checkoutViewModel.amount)
                            .build()
                    )
                )
                .addToBackStack(null)
                .commit()
        }
    }

    private fun openPaytmApp()
    {
        val paytmLaunchIntent =
            RadioLyApplication
                .getInstance()
                .packageManager
                .getLaunchIntentForPackage("net.one97.paytm")
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity. The status screen opens either way.
        if(paytmLaunchIntent !=null)
        {
            startActivity(paytmLaunchIntent)
        }
        postPaymentStatus()
    }

    fun popAllBackStack() {
        val fragmentManager = requireActivity().supportFragmentManager
        val count = fragmentManager.backStackEntryCount
        // Pops all but the bottom entry. With 3 entries the loop runs for i = 0 and 1, popping
        // twice; with 0 or 1 entries the range is empty.
        for (i in 0 until count-1) {
            fragmentManager.popBackStack()
        }
    }
}
