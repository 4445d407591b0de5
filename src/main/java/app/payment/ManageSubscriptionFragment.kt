/*
 * Shows the signed-in user's subscription state and sends them to plans, transaction history, the
 * Play Store subscription page or a resubscribe flow. onCreate takes the activity-scoped
 * AppViewModel, injects the analytics tracker and logs the screen load. onViewCreated shows a
 * loader, posts a toolbar title event and starts observing the referrals LiveData. Each emission
 * goes to bindSubscriptionDetails, which sets texts and visibility from the model's trial, active,
 * validity, region, last-plan and gateway fields in that order, so later checks override earlier
 * ones. The renew action opens the Play Store, resumes the subscription and re-observes, or
 * restarts the feed activity in resubscribe mode.
 */
package app.payment

import androidx.lifecycle.ViewModel
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.mobile.events.ChangeToolbarTitlePreferencesEvent
import com.prinelix.novel.app.mobile.ui.TransactionHistoryFragment
import com.prinelix.novel.app.models.PaidTransactionModel
import com.prinelix.novel.app.models.UserReferralsModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.toons.R
import app.upi.CurrencyAdapter
import app.databinding.EpisodeItemBinding2
import app.share.gone
import app.share.visible
import org.greenrobot.eventbus.EventBus
import app.viewmodel.AppViewModel
import java.text.DecimalFormat

class ManageSubscriptionFragment : BaseFragment<EpisodeItemBinding2, AppViewModel>() {

    companion object {
        fun newInstance() = ManageSubscriptionFragment()
    }

    /**
     * Built on first use with the default-locale pattern; because the separator is not forced, a
     * whole amount such as 199.0 prints as 199, while 199.5 keeps its fraction.
     */
    private val decimalFormat by lazy {
        DecimalFormat().apply {
            isDecimalSeparatorAlwaysShown = false
        }
    }

    /**
     * Filled by the inject call in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fireBaseEventUseCase: AnalyticsEventTracker
    /**
     * Scoped to the hosting activity, so it is the same instance any other fragment of that
     * activity gets from ViewModelProvider.
     */
    lateinit var genericViewModel: AppViewModel

    override val viewModelClass: Class<AppViewModel>? = null
    override fun createBinding(): EpisodeItemBinding2 = EpisodeItemBinding2.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        genericViewModel = ViewModelProvider(requireActivity()).get(AppViewModel::class.java)
        // Injection must come before the next line, which reads the lateinit tracker.
        RadioLyApplication.getInstance().appComponent.inject(this)
        fireBaseEventUseCase.trackScreenLoad("manage_subscription")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader stays visible until the first referrals emission reaches
        // bindSubscriptionDetails, which hides it.
        viewBinding.animationView.visible()
        EventBus.getDefault().post(ChangeToolbarTitlePreferencesEvent("Manage Subscription"))
        observeReferrals()

        viewBinding.badgeText.setOnClickListener { onPlanClick(it) }
        viewBinding.actionRow.setOnClickListener { onTransactionHistoryClick(it) }
    }

    private fun onPlanClick(view: View) {
        // Replaces the content of container R.id.at and adds the change to the back stack, so Back
        // returns to this screen; if the fragment is detached, activity is null and the chain does
        // nothing.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.setCustomAnimations(
                R.animator.fragment_enter,
                R.animator.fragment_exit,
                R.animator.fragment_pop_enter,
                R.animator.fragment_pop_exit
            )
            ?.replace(R.id.at, PlansFragment.newInstance())
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Same transaction as onPlanClick, but it shows the transaction history fragment.
     */
    private fun onTransactionHistoryClick(view: View) {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.setCustomAnimations(
                R.animator.fragment_enter,
                R.animator.fragment_exit,
                R.animator.fragment_pop_enter,
                R.animator.fragment_pop_exit
            )
            ?.replace(R.id.at, TransactionHistoryFragment.newInstance(true))
            ?.addToBackStack(null)
            ?.commit()

    }

    /**
     * If no installed app can handle the link, the ActivityNotFoundException is caught and nothing
     * is shown.
     */
    private fun openPlayStoreSubscriptions() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?&package=YOUR_APP_PACKAGE")
                )
            )
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun openFeedForResubscribe() {
        val intent = Intent(requireActivity(), FeedActivity::class.java)
        intent.putExtra("pocket_vip_re_subscribe", true)
        // NEW_TASK with CLEAR_TASK finishes the activities of the current task, so FeedActivity
        // starts as the new root and this fragment's activity is gone.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun observeReferrals() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed; if
        // getUserReferrals returns null nothing is bound and the loader keeps spinning.
        genericViewModel.getUserReferrals()?.observe(viewLifecycleOwner) {
            bindSubscriptionDetails(it as UserReferralsModel?)
        }
    }

    /**
     * With a null model the loader is hidden and the containers are shown, but no text is set.
     */
    private fun bindSubscriptionDetails(userReferralsModel: UserReferralsModel?) {
        val lp = userReferralsModel?.lastPlan
        viewBinding.animationView.gone()
        viewBinding.frameContainer.visible()
        viewBinding.actionRow.visible()
        viewBinding.badgeText.visible()
        userReferralsModel?.let {
            // Branches are tested in order: active trial, expired trial, active paid plan, then
            // not active and not trial.
            if (it.isSubscriptionActive && it.isTrial) {
                viewBinding.subtitleText.text = getString(R.string.trial_expires_on)
                viewBinding.priceText.text = it.expireTime
                viewBinding.overlayFrame.gone()
            } else if (!it.isSubscriptionActive && it.isTrial) {
                viewBinding.subtitleText.text = getString(R.string.trial_expires_on)
                viewBinding.priceText.text = it.expireTime
                viewBinding.badgeText.gone()
                if (!CommonLib.isIndia()) {
                    viewBinding.overlayFrame.visible()
                } else {
                    viewBinding.overlayFrame.gone()
                }

                // An expired trial whose validity is zero or less switches the subtitle to the
                // expired label and shows the expired greeting, while the price text keeps
                // expireTime.
                if (it.transactionValidity <= 0) {
                    viewBinding.subtitleText.text = getString(R.string.membership_expired_on)
                    viewBinding.footerText.text = "Hi ${CommonLib.getFirstName()},\nYour membership has been expired"
                }
            } else if (it.isSubscriptionActive) {
                viewBinding.subtitleText.text = getString(R.string.next_billing_date)
                viewBinding.priceText.text = it.nextBillingDate
                viewBinding.badgeText.visible()
                viewBinding.overlayFrame.gone()
                viewBinding.dividerView.gone()
            } else if (it.isTrial) {
                viewBinding.subtitleText.text = getString(R.string.trial_expires_on)
                viewBinding.priceText.text = it.expireTime
            } else {
                // For example, a transactionValidity of 5 shows the valid-till label with
                // expireTime, while 0 shows the expired label and greeting; both keep overlay and
                // divider visible.
                if (it.transactionValidity > 0) {
                    viewBinding.subtitleText.text = getString(R.string.valid_till)
                    viewBinding.priceText.text = it.expireTime
                    viewBinding.overlayFrame.visible()
                    viewBinding.dividerView.visible()
                } else {
                    viewBinding.footerText.text = "Hi ${CommonLib.getFirstName()},\nYour membership has been expired"
                    viewBinding.subtitleText.text = getString(R.string.membership_expired_on)
                    viewBinding.priceText.text = it.expireTime
                    viewBinding.overlayFrame.visible()
                    viewBinding.dividerView.visible()

                }
                viewBinding.badgeText.gone()
            }

            // The region check runs after every branch, so in India the badge and overlay stay
            // hidden whatever state was chosen above.
            if (CommonLib.isIndia()) {
                viewBinding.badgeText.gone()
                viewBinding.overlayFrame.gone()
            }

            lp?.let {
                // A last plan that is not a subscription hides the badge, overlay and divider,
                // overriding the branch above.
                if (!it.isSubscription) {
                    viewBinding.badgeText.gone()
                    viewBinding.overlayFrame.gone()
                    viewBinding.dividerView.gone()
                }

                // The footer greeting is set here only while validity is above zero; the expired
                // greetings above are set only when it is zero or less, so the two never overwrite
                // each other.
                if (userReferralsModel.transactionValidity > 0) {
                    if (lp.isPremium) {
                        viewBinding.coverImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_premium_member
                            )
                        )
                        viewBinding.footerText.text = "Hi ${CommonLib.getFirstName()},\nThank you being a Acme Premium member"
                    } else {
                        viewBinding.coverImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_vip_member
                            )
                        )
                        viewBinding.footerText.text = "Hi ${CommonLib.getFirstName()},\nThank you being a Acme VIP member"
                    }
                    // The upgrade frame appears only for a non-premium plan flagged
                    // isPremiumGradable, and its button starts the resubscribe flow.
                    if (!lp.isPremium && lp.isPremiumGradable) {
                        viewBinding.playerFrame.visible()
                        viewBinding.actionButton.setOnClickListener { onResubscribeClick(it) }
                    } else {
                        viewBinding.playerFrame.gone()
                    }
                } else {
                    viewBinding.playerFrame.gone()
                }
            }

            // Runs after the region and last-plan checks, so a gateway of gp makes the overlay
            // visible again even where those checks hid it.
            if (userReferralsModel.latestPg == "gp") {
                viewBinding.overlayFrame.visible()
                viewBinding.titleText.text = getString(R.string.google_play_subscription_title)
                viewBinding.countText.text = getString(R.string.google_play_subscription_action)
            }

            userReferralsModel.transactions?.let {
                if (it.isNotEmpty()) {
                    // Only the first transaction is read; its currency symbol is paired with the
                    // model's planAmount, not an amount from the transaction.
                    val ls = it[0] as PaidTransactionModel
                    viewBinding.descriptionText.text = ls.planName
                    viewBinding.durationText.text = CurrencyAdapter.formatCurrencySymbol(ls.currency) + decimalFormat.format(userReferralsModel.planAmount)
                    viewBinding.labelText.text = ls.duration

                    // The renew handler is bound only when at least one transaction exists.
                    viewBinding.countText.setOnClickListener { onRenewClick(userReferralsModel, it) }
                }
            }

        }
    }

    private fun onResubscribeClick(view: View) {
        openFeedForResubscribe()
    }

    private fun onRenewClick(userReferralsModel: UserReferralsModel, view: View) {
        // The gp check comes first, so a Play Store subscriber is sent to the Play Store even when
        // validity is above zero.
        when {
            // Google Play subscriptions are managed in the Play Store
            !TextUtils.isEmpty(userReferralsModel.latestPg) && userReferralsModel.latestPg == "gp" -> {
                openPlayStoreSubscriptions()
            }
            userReferralsModel.transactionValidity > 0 -> {
                // Each value emitted by the resume call shows a toast and re-observes the
                // referrals.
                genericViewModel.resumeSubscription()?.observe(viewLifecycleOwner) { onRestoreResult(it as Boolean?) }
            }
            else -> {
                openFeedForResubscribe()
            }
        }
    }

    /**
     * The result value is not read: any emission, including false or null, shows the toast and
     * calls observeReferrals, which adds a new observer to bind the refreshed model.
     */
    private fun onRestoreResult(result: Boolean?){
        CommonLib.showToast(getString(R.string.subscription_updated))
        observeReferrals()
    }
}
