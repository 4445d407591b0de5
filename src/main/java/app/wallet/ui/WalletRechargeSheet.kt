/*
 * Shows a bottom sheet of coin plans for unlocking chapters, driven by the
 * WalletRechargeSheetExtras that show() stores in the arguments. onPostCreate reads those extras
 * into the lateinit field, which must happen before onPrepareView tracks the screen load, fills
 * the adapter and starts observing referrals. When referral data reports a positive amount and
 * reward plans exist, a WalletMoney row is placed above the plans, and toggling it switches
 * between reward plans and regular plans. Purchase and see-more taps check login first, then go
 * through FeedActivity, FolioActivity or a CoinsRechargeAndPaymentActivity intent, depending on
 * the host activity.
 */
package app.wallet.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.folioreader.ui.activity.FolioActivity
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.models.UserReferralsModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.wallet.CoinsRechargeAndPaymentActivity
import com.prinelix.novel.app.wallet.model.MyStoreFragmentExtras
import com.prinelix.novel.app.wallet.model.WalletMoney
import com.prinelix.novel.app.wallet.model.WalletPlan
import com.prinelix.novel.app.wallet.model.WalletRechargeSheetExtras
import com.prinelix.novel.app.wallet.ui.WalletSheetListener
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.toons.R
import app.databinding.ButtonRecyclerBinding
import app.store.delegates.InviteBannerBinder
import org.greenrobot.eventbus.EventBus
import app.share.getParcelableCompat
import javax.inject.Inject
import app.store.MyStoreAdapter
import app.store.MyStoreListener
import app.wallet.paging.WalletViewModel

class WalletRechargeSheet : BaseBottomSheetFragment<ButtonRecyclerBinding, WalletViewModel>(),
    MyStoreListener, InviteBannerBinder.InviteActionListener {

    @Inject
    lateinit var firebaseEventUseCase: FirebaseEventUseCase

    private lateinit var adapter: MyStoreAdapter
    private lateinit var extras: WalletRechargeSheetExtras
    /**
     * Stays null until handleReferrals accepts referral data; its checked flag becomes the
     * rewardsUsed value in every checkout and store navigation.
     */
    private var walletMoney: WalletMoney? = null
    private var listener: WalletSheetListener? = null
    /**
     * Reported to the listener through onResult when the sheet closes via
     * dismissAllowingStateLoss.
     */
    private var loadFlag = false

    private fun observeReferrals() {
        // Tied to viewLifecycleOwner, so updates stop with the view; the as? cast turns a value of
        // any other type into null, which handleReferrals ignores.
        RadioLyApplication.getInstance().genericUseCase.get().observeUserReferrals()
            ?.observe(viewLifecycleOwner) { userReferralsModel ->
                handleReferrals(userReferralsModel as? UserReferralsModel)
            }
    }

    private fun handleReferrals(data: UserReferralsModel?) {
        if (data == null) return
        val balance = data.amount?.toFloat() ?: return
        // The negated comparison also rejects NaN; for example, an amount of 0 returns here and no
        // wallet row appears.
        if (!(balance > 0f) || extras.rewardPlans.isNullOrEmpty()) return

        // Starts unchecked, so the first list after referrals arrive shows the regular plans, not
        // the reward plans.
        walletMoney = WalletMoney(
            balance = data.rewardBalance.orEmpty(),
            amount = balance,
            walletIcon = data.rewardProps?.walletIcon,
            checked = false
        )

        submitPlans(extras.plans, walletMoney)
    }

    private fun setupSeeMorePlansListener() {
        binding.actionButton.setOnClickListener{
            onSeeMorePlansClicked(it)
        }
    }

    private fun onSeeMorePlansClicked(view: View) {
        // Tracked before the login check, so logged-out taps are counted too.
        firebaseEventUseCase.trackNavigationEvent("see_more_plans_cta", "coin_selection_pop_up", null, extras.source)

        if (!CommonLib.isLoggedIn()) {
            listener?.onLogin()
            return
        }

        // Inside FeedActivity the store opens in place after the sheet closes, carrying the
        // current rewards toggle.
        if (activity is FeedActivity) {
            dismiss()
            val fragmentExtras = MyStoreFragmentExtras.Builder()
                .isRecharge(true)
                .chapterUnlockParams(extras.chapterUnlockParams)
                .rewardsUsed(walletMoney?.checked ?: false)
                .source(extras.source)
                .build()
            (activity as FeedActivity).openMyStore(fragmentExtras)
            return
        }

        // Other hosts get a payment activity; because the call goes through activity, the 3252
        // result reaches the host activity rather than this fragment.
        val mIntent = Intent(activity, CoinsRechargeAndPaymentActivity::class.java)
        // This path sends type 2, while the purchase path in onPlanPurchaseClicked sends type 1.
        mIntent.putExtra("INTENT_TYPE", 2)
        mIntent.putExtra("isRecharge", true)
        mIntent.putExtra("bookIdToUnlock", extras.chapterUnlockParams.bookId)
        mIntent.putExtra("episodeCountToUnlock", extras.chapterUnlockParams.chapterCountToUnlock)
        mIntent.putExtra("storyIdToUnlock", extras.chapterUnlockParams.chapterId)
        mIntent.putExtra("entityId", extras.chapterUnlockParams.entityId)
        mIntent.putExtra("entityType", extras.chapterUnlockParams.entityType)
        activity?.startActivityForResult(mIntent, 3252)
    }

    private fun setupPlansAdapter() {
        // Tray mode, with this sheet as the invite listener so banner deeplinks reach
        // onDeeplinkClicked.
        adapter = MyStoreAdapter.create(
            fragment = this,
            firebaseEventUseCase = firebaseEventUseCase,
            inviteActionListener = this,
            isTrayMode = true
        )
        binding.listView.adapter = adapter

        // Build items list; plans of view type 48 keep their own type
        val planItems = extras.plans
            .map { plan ->
                if (plan.viewType == 48) plan
                else plan.also { it.viewType = extras.planViewType }
            }
        // The map returns the same plan objects, so extras.plans itself now holds the rewritten
        // view types; the wallet row is added later by handleReferrals.
        adapter.replaceItems(planItems)
    }

    private fun setupViews() {
        binding.closeIcon.setOnClickListener { v -> onCloseClicked(v) }
        setupPlansAdapter()
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onDialogKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Back has to be handled here because isCancelable is false, so the dialog would not
        // cancel itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (extras.shouldCloseActivity) {
                activity?.finish()
                return true
            }
            // This path skips dismissAllowingStateLoss, so listener.onResult is not called;
            // onDismiss still posts ContentLoadEvent.
            this.dialog?.dismiss()
            return true
        }
        // Consume only back; allow other keys normally.
        return false
    }

    /**
     * The wallet row always comes first, for example wallet plus three plans gives four items with
     * the wallet at index 0; null or empty plans leave only the wallet row or an empty list.
     */
    private fun submitPlans(plans: ArrayList<WalletPlan>?, wallet: WalletMoney? = null) {
        val items = mutableListOf<ViewTypeItem>()
        wallet?.let { items.add(it) }
        // This mutates the plan objects in place and overwrites every viewType except plans of
        // type 48, which keep their own type as in setupPlansAdapter.
        plans?.forEach { plan -> if (plan.viewType != 48) plan.viewType = extras.planViewType }
        if (!plans.isNullOrEmpty()) {
            items.addAll(plans)
        }
        adapter.replaceItems(items)
    }

    override fun onCtaClicked(ctaText: String) {
        // CTA clicks need no handling in this sheet
    }

    override fun onDeeplinkClicked(deeplink: String) {
        // Deeplinks are not opened here; any EventBus subscriber to DeeplinkActionEvent handles
        // them.
        EventBus.getDefault().post(DeeplinkActionEvent(deeplink))
    }

    override fun createBinding(): ButtonRecyclerBinding {
        return ButtonRecyclerBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<WalletViewModel> {
        return WalletViewModel::class.java
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Injection must finish before onPrepareView, which uses firebaseEventUseCase.
        RadioLyApplication.getInstance().appComponent.inject(this)
    }

    override fun onPostCreate() {
        super.onPostCreate()

        // Missing extras dismiss the sheet and leave the field unassigned; requireArguments throws
        // if no bundle was set at all.
        extras = requireArguments().getParcelableCompat(
            ARG_REQUEST,
            WalletRechargeSheetExtras::class.java
        ) ?: run { dismiss(); return }
    }

    override fun onPrepareView() {
        super.onPrepareView()
        // Blocks cancellation by outside touch and by the default back handling, leaving back to
        // onDialogKey.
        this.isCancelable = false
        dialog?.setOnKeyListener { d, kc, ev -> onDialogKey(d, kc, ev) }

        firebaseEventUseCase.trackEventWithSources(
            "screen_load",
            "screen_name" to "coin_selection_pop_up",
            "source" to extras.source
        )
        setupViews()
        setupSeeMorePlansListener()

        // Runs after setupViews because handleReferrals writes through the adapter created there.
        observeReferrals()
    }

    override fun dismissAllowingStateLoss() {
        // Only this path, used by the close icon, reports onResult; a plain dismiss() reaches just
        // onDismiss.
        super.dismissAllowingStateLoss()

        // Notify listener about dismissal
        listener?.onResult(loadFlag)
        // Send global event
        EventBus.getDefault().post(ContentLoadEvent())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().post(ContentLoadEvent())
    }

    override fun getTheme(): Int {
        return R.style.RechargeBottomSheetTheme
    }

    /** Allow parent to register callbacks */
    fun setDismissListener(listener: WalletSheetListener) {
        // The listener receives onLogin for logged-out taps and onResult on close.
        this.listener = listener
    }

    override fun onRewardsToggled(checked: Boolean, newBalance: Float) {
        super.onRewardsToggled(checked, newBalance)
        // The flag is updated first, so later checkouts report the new toggle state.
        walletMoney?.checked = checked
        // Checked with reward plans shows those plans; otherwise the regular plans are shown, with
        // the wallet row when one exists. For example, switching on with two reward plans gives
        // the wallet row plus two items.
        if (checked && walletMoney != null && !extras.rewardPlans.isNullOrEmpty()) {
            // load with rewards
            submitPlans(extras.rewardPlans, walletMoney)
        } else if (walletMoney != null) {
            submitPlans(extras.plans, walletMoney)
        } else {
            submitPlans(extras.plans)
        }
    }

    override fun onPlanPurchaseClicked(plan: WalletPlan) {
        super.onPlanPurchaseClicked(plan)
        // Logs the product id before the login check.
        firebaseEventUseCase.trackEventWithParams("one_time_purchase_cta", "coin_selection_modal", plan.productId)

        if (!CommonLib.isLoggedIn()) {
            listener?.onLogin()
            return
        }

        // Only the FeedActivity branch closes the sheet before checkout; the FolioActivity branch
        // leaves it open.
        if (activity is FeedActivity) {
            dismiss()
            (activity as? FeedActivity)?.startCoinCheckout(
                moduleName = "coin_selection_modal",
                plan = plan,
                isRecharge = true,
                chapterParams = extras.chapterUnlockParams,
                rewardsUsed = walletMoney?.checked ?: false,
                preferredPg = extras.preferredPG
            )
        } else if (activity is FolioActivity) {
            (activity as? FolioActivity)?.showCheckoutForWallet(
                moduleName = "coin_selection_modal",
                plan = plan,
                isRecharge = true,
                chapterParams = extras.chapterUnlockParams,
                rewardsUsed = walletMoney?.checked ?: false,
                preferredPg = extras.preferredPG
            )
        } else {
            // The fallback intent carries the whole plan and the rewards flag, using the same 3252
            // request code as the see-more path.
            val mIntent = Intent(activity, CoinsRechargeAndPaymentActivity::class.java)
            mIntent.putExtra("INTENT_TYPE", 1)
            mIntent.putExtra("moduleName", "coin_selection_modal")
            mIntent.putExtra("plan", plan)
            mIntent.putExtra("isRechargedFromUnlock", true)
            mIntent.putExtra("bookIdToUnlock", extras.chapterUnlockParams.bookId)
            mIntent.putExtra("episodeCountToUnlock", extras.chapterUnlockParams.chapterCountToUnlock)
            mIntent.putExtra("entityId", extras.chapterUnlockParams.entityId)
            mIntent.putExtra("entityType", extras.chapterUnlockParams.entityType)
            mIntent.putExtra("rewardsUsed", walletMoney?.checked ?: false)
            mIntent.putExtra("preferredPG", extras.preferredPG)
            activity?.startActivityForResult(mIntent, 3252)
        }
    }

    companion object {
        private const val ARG_REQUEST = "arg_request"

        @JvmStatic
        fun show(request: WalletRechargeSheetExtras, fm: FragmentManager): WalletRechargeSheet {
            val sheet = WalletRechargeSheet()
            sheet.arguments = Bundle().apply { putParcelable(ARG_REQUEST, request) }
            sheet.show(fm, "WalletRechargeSheet")
            return sheet
        }
    }
}
