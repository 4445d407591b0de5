/*
 * Lets the user pick a cancellation reason from a radio group and submit it to cancel a
 * subscription. The checked radio button's label becomes selectedReason, which drives the submit
 * button's styling through updateSubmitButton. Pressing submit passes that reason to the
 * activity-scoped AppViewModel and observes the LiveData it returns; only a true result sets
 * isCancelled, logs analytics events and swaps the reason options for the confirmation frame. The
 * footer link clears the whole back stack and opens ManageSubscriptionFragment in its place.
 */
package app.payment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.databinding.FilterBinding
import app.viewmodel.AppViewModel
import app.share.setGone
import app.share.setVisible
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.mobile.events.ChangeToolbarTitlePreferencesEvent
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.toons.R
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class CancelSubscriptionFragment : BaseFragment<FilterBinding, ViewModel>() {

    /**
     * Obtained from the activity's ViewModelProvider in onCreate, so it is shared with other
     * fragments of the same activity.
     */
    lateinit var genericViewModel: AppViewModel
    /**
     * Null until a radio button is checked; submit does nothing while it stays null.
     */
    private var selectedReason: String? = null
    /**
     * Becomes true only after the view model reports a successful cancellation; other classes can
     * read it but only this fragment sets it.
     */
    var isCancelled = false
        private set

    @Inject
    lateinit var fireBaseEventUseCase: AnalyticsEventTracker

    /**
     * Applies the active drawable and white text (-1 is opaque white as an ARGB int) once a
     * non-empty reason exists; otherwise only the text colour is switched to the inactive colour.
     */
    private fun updateSubmitButton() {
        if (!TextUtils.isEmpty(selectedReason)) {
            viewBinding.applyButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.submit_button_active_background)
            viewBinding.applyButton.setTextColor(-1)
            return
        }
        viewBinding.applyButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_inactive))
    }

    override val viewModelClass: Class<ViewModel>? = null

    override fun createBinding(): FilterBinding = FilterBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to requireActivity(), so this must run after the fragment is attached.
        genericViewModel = ViewModelProvider(requireActivity())[AppViewModel::class.java]
        // Injection has to come before the next line, which uses fireBaseEventUseCase.
        RadioLyApplication.instance.appComponent.inject(this)
        fireBaseEventUseCase.trackSimpleEvent("reason_subscription_cancellation")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filterBinding = viewBinding
        filterBinding.optionsLayout.setVisible()
        filterBinding.titleText.text = CommonLib.getFirstName() + ", we\u2019re sorry to see you go."
        EventBus.getDefault().post(ChangeToolbarTitlePreferencesEvent("Cancel Subscription"))
        // Fires on each selection change; the checked id is resolved to its RadioButton so that
        // the stored reason is the button's visible label.
        filterBinding.sortGroup.setOnCheckedChangeListener { _, checkedId ->
            val radioButton = view.findViewById<RadioButton>(checkedId)
            selectedReason = radioButton?.text.toString()
            updateSubmitButton()
        }
        updateSubmitButton()
        filterBinding.applyButton.setOnClickListener {
            val reason = selectedReason
            if (reason != null) {
                // The observer is bound to the view lifecycle and stops when the view is
                // destroyed; if cancelSubscription returns null, nothing is observed and the
                // screen stays as it is.
                genericViewModel.cancelSubscription(reason)?.observe(viewLifecycleOwner) { cancelled ->
                    if (cancelled == true) {
                        isCancelled = true
                        fireBaseEventUseCase.trackSimpleEvent("subscription_cancelled")
                        fireBaseEventUseCase.trackSubscriptionCancelled(selectedReason)
                        filterBinding.optionsLayout.setGone()
                        filterBinding.filterFrame.setVisible()
                        filterBinding.buttonLayout.setGone()
                    }
                }
            }
        }
        // popBackStack only queues a pop, so the loop queues one pop per entry counted beforehand,
        // and the manage screen is then added as a fresh back stack entry.
        filterBinding.footerText.setOnClickListener {
            val supportFragmentManager = activity?.supportFragmentManager
            if (supportFragmentManager != null) {
                val backStackEntryCount = supportFragmentManager.backStackEntryCount
                for (i in 0 until backStackEntryCount) {
                    supportFragmentManager.popBackStack()
                }
                activity?.supportFragmentManager?.beginTransaction()
                    ?.setCustomAnimations(
                        R.animator.fragment_enter, R.animator.fragment_exit,
                        R.animator.fragment_pop_enter, R.animator.fragment_pop_exit
                    )
                    ?.replace(R.id.at, ManageSubscriptionFragment.newInstance())
                    ?.addToBackStack(null)
                    ?.commit()
            }
        }
    }

    companion object {
        fun newInstance(): CancelSubscriptionFragment = CancelSubscriptionFragment()
    }
}
