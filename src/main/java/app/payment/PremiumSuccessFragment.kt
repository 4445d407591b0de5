/*
 * Success screen shown after a purchase: it logs a purchase-success analytics event when created,
 * then shows the user's avatar with premium or standard artwork and a button that restarts the app
 * at the feed. Injection in onCreate must come before the tracker is used. The checkout values
 * come from the CheckoutViewModel that this screen shares with the activity's other screens, and
 * the currency and premium flag come from the arguments that newInstance writes.
 */
package app.payment

import androidx.lifecycle.ViewModel
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import billing.checkout.CheckoutViewModel
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.toons.R
import app.databinding.AvatarBinding2
import app.config.LanguageConfigs
import app.share.ImageLoader
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class PremiumSuccessFragment : BaseFragment<AvatarBinding2, ViewModel>() {
    lateinit var checkoutViewModel: CheckoutViewModel
    private var currencyCode: String? = ""
    /**
     * Nullable because arguments may be absent; onViewCreated uses isPremium!!, so missing
     * arguments throw there, while a missing key reads as false.
     */
    private var isPremium: Boolean? = false

    @Inject
    lateinit var fireBaseEventUseCase: AnalyticsEventTracker

    override val viewModelClass: Class<ViewModel>? = null

    override fun createBinding() = AvatarBinding2.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before trackPurchaseSuccess below, or reading the lateinit tracker throws.
        RadioLyApplication.instance.appComponent.inject(this)
        val activity = requireActivity()
        checkoutViewModel = ViewModelProvider(activity)[CheckoutViewModel::class.java]
        currencyCode = arguments?.getString("currency_code")
        isPremium = arguments?.getBoolean("is_premium")

        // Sends profileId twice, two empty strings, and both the argument currency and the view
        // model's currency. The event fires on every onCreate, so it is sent again when the
        // fragment is recreated.
        fireBaseEventUseCase.trackPurchaseSuccess(
            checkoutViewModel.profileId,
            checkoutViewModel.amount,
            currencyCode,
            "",
            "",
            checkoutViewModel.profileId,
            checkoutViewModel.productName,
            checkoutViewModel.currencyCode
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Hides the bottom navigation and the player through EventBus before the view is inflated.
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
        EventBus.getDefault().post(HideBottomPlayerEvent())
        LanguageConfigs.isFirstRun = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun openFeed(view: View) {
        LanguageConfigs.isFirstRun = false
        val intent = Intent(activity, FeedActivity::class.java)
        // CLEAR_TASK together with NEW_TASK ends the current task, so back from the feed does not
        // return to this screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.apply {
            ImageLoader.loadImage(context, circularAvatar, CommonLib.profileImageUrl, 0, 0)
            // The premium flag picks both the background drawable and the badge and avatar images
            // below.
            dividerView.background = if (isPremium!!) ContextCompat.getDrawable(requireContext(), R.drawable.bg_premium_success) else
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_success)
            if (isPremium!!) {
                badgeImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_premium_badge))
                avatarImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_premium_avatar))
            } else {
                badgeImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_badge))
                avatarImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_avatar))
            }

            followButton.setOnClickListener { openFeed(it) }
        }
    }

    companion object {
        /**
         * isPremium is stored as a primitive boolean, so onCreate reads a non-null value whenever
         * arguments exist.
         */
        fun newInstance(currencyCode: String?, isPremium: Boolean) = PremiumSuccessFragment().apply {
            arguments = Bundle().apply {
                putString("currency_code", currencyCode)
                putBoolean("is_premium", isPremium)
            }
        }
    }

}
