/*
 * Shows the confirmation screen for cancelling a subscription. Creating the fragment injects its
 * dependencies and records an analytics value event. The view sets the toolbar title through
 * EventBus and wires two buttons: the negative one goes back, and the positive one pushes
 * CancelSubscriptionFragment onto the back stack in the container R.id.at.
 */
package app.payment

import androidx.lifecycle.ViewModel
import android.os.Bundle
import android.view.View
import app.databinding.ButtonBarBinding2
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.mobile.events.ChangeToolbarTitlePreferencesEvent
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class PlansFragment : BaseFragment<ButtonBarBinding2, ViewModel>() {

    @Inject
    lateinit var fireBaseEventUseCase: AnalyticsEventTracker

    override val viewModelClass: Class<ViewModel>? = null

    override fun createBinding(): ButtonBarBinding2 {
        return ButtonBarBinding2.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the tracking call, because fireBaseEventUseCase is lateinit
        // and throws when read before it is assigned.
        RadioLyApplication.instance.appComponent.inject(this)
        // Runs in onCreate, so the event is recorded each time the fragment is created, including
        // recreation, and not each time its view is rebuilt.
        fireBaseEventUseCase.trackValueEvent("cancel_subscription")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is posted as an event rather than set directly, so whichever subscriber owns
        // the toolbar applies it.
        EventBus.getDefault().post(ChangeToolbarTitlePreferencesEvent("Cancel Subscription"))
        viewBinding.negativeButton.setOnClickListener(this::goBack)
        viewBinding.positiveButton.setOnClickListener(this::openSupportScreen)
    }

    private fun goBack(view: View) {
        activity?.onBackPressed()
    }

    private fun openSupportScreen(view: View) {
        // Swaps the settings container to the cancel screen and pushes it on the back stack so back
        // returns here. Nothing happens while detached.
        var transaction = activity?.supportFragmentManager?.beginTransaction()

        transaction?.setCustomAnimations(
            R.animator.fragment_enter,
            R.animator.fragment_exit,
            R.animator.fragment_pop_enter,
            R.animator.fragment_pop_exit
        )?.replace(
            R.id.at,
            CancelSubscriptionFragment.newInstance()
        )?.addToBackStack(null)?.commit()
    }

    companion object {
        fun newInstance(): PlansFragment {
            return PlansFragment()
        }
    }
}
