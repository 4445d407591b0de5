/*
 * Renders a store list's wallet section from a UserBalanceAndWalletModel: a coin-balance row, a
 * reward-wallet row with a toggle checkbox, an optional info line, an optional nudge card and a
 * second balance layout. bind casts the generic binding and item, then bindItem shows or hides
 * each block depending on whether coinBalance exists, whether the user is logged in and whether
 * rewardBalance is non-empty. User actions go to the optional MyStoreListener: balance taps,
 * reward toggles, nudge CTA text and nudge impressions. Nudge taps also post a deeplink event on
 * the default EventBus and store the current time as the store nudge's last-shown time.
 */
package app.store.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding.NudgeListBinding
import app.dialogs.NudgeBinder
import app.share.isNotEmpty
import app.share.setGone
import app.share.setTextWhen
import app.share.setVisible
import app.store.MyStoreListener
import app.tooltip.ImageLoadUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.mobile.exceptions.MoEngageException
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.wallet.model.NudgeModel
import com.prinelix.novel.app.wallet.model.UserBalanceAndWalletModel
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

class WalletBalanceBinder(
    private val listener: MyStoreListener?,
    private val showCheckout: Boolean?
) : ItemViewBinder<ViewTypeItem, ViewDataBinding>() {

    /**
     * A null model hides the nudge and skips onNudgeShown. Otherwise NudgeBinder fills the card
     * and onNudgeShown fires on every bind, so it repeats whenever the row is rebound.
     */
    private fun bindNudge(binding: NudgeListBinding, model: NudgeModel?) {

        model ?: run {
            binding.viewNudge.root.setGone()
            return
        }

        binding.viewNudge.root.setVisible()
        NudgeBinder.bind(binding.viewNudge, model)

        // Every tap records the time and hides the card, even when cta is empty. The deeplink
        // fires only for a non-empty cta, and onCtaClicked also needs a non-null ctaText.
        binding.viewNudge.cardRoot.setOnClickListener {
            if (!model.cta.isNullOrEmpty()) {
                EventBus.getDefault().post(DeeplinkActionEvent(model.cta))

                model.ctaText?.let { listener?.onCtaClicked(it) }
            }
            CommonLib.setLastShownTimeForStoreNudge(System.currentTimeMillis())
            binding.viewNudge.root.setGone()
        }

        listener?.onNudgeShown()
    }

    override fun createBinding(parent: ViewGroup): NudgeListBinding {
        return NudgeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override val viewType: Int = 20

    override fun bind(binding: ViewDataBinding, item: ViewTypeItem, position: Int) {
        bindItem(binding as NudgeListBinding, item as UserBalanceAndWalletModel, position)

    }

    fun bindItem(binding: NudgeListBinding, data: UserBalanceAndWalletModel, position: Int) {
        val balanceModel = data.coinBalance
        if (balanceModel != null) {
            // A null amount counts as 0, which hides the checkbox below and leaves it disabled.
            val unlockableBalance = balanceModel.amount ?: 0f
            // Errors from the login check, the string formatting or the user-attribute call are
            // sent to Crashlytics instead of failing the bind. Views changed before the error keep
            // their new state.
            try {
                if (CommonLib.isLoggedIn()) {
                    binding.clBalance.setVisible()
                    // Shows totalCoinBalance, or 0 when it is null, through the
                    // coin_balance_format string resource.
                    binding.balanceText.text = String.format(
                        binding.root.context.getString(
                            R.string.coin_balance_format
                        ),
                        balanceModel.totalCoinBalance ?: 0
                    )
                    CommonLib.setMoEngageUserAttribute(
                        binding.root.context,
                        "wallet_balance",
                        balanceModel
                    )
                    binding.clBalance.setOnClickListener {
                        listener?.onBalanceClick()
                    }
                } else {
                    binding.clBalance.setGone()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(MoEngageException("Exception in Wallet Balance Fetched", e))
            }
            // The reward block depends only on a non-empty rewardBalance, not on login state.
            if (balanceModel.rewardBalance.isNotEmpty()) {
                binding.clWallet.setVisible()
                binding.checkBox.isChecked = data.checked
                // For example, an amount of 5 shows the checkbox (5 > 0 below) but leaves it
                // disabled, while 9 or more enables it.
                binding.checkBox.isEnabled = unlockableBalance >= 9

                binding.rewardBalanceText.text = balanceModel.rewardBalance
                ImageLoadUtils.loadImage(binding.rewardIcon, balanceModel.rewardProps?.walletIcon, R.drawable.wallet_icon_placeholder)
                bindNudge(binding, data.nudge)
                binding.textViewInfo.setTextWhen(data.infoText ?: "") {
                    data.infoText.isNullOrEmpty().not()
                }

                binding.clWallet.setOnClickListener {
                    // This passes the state the checkbox would move to but does not toggle it
                    // here. Its shown state comes from data.checked on the next bind.
                    listener?.onRewardsToggled(!binding.checkBox.isChecked, unlockableBalance)
                }
                // The reward balance text loses its compound drawables only when showCheckout is
                // true and the launch config's checkoutFlow is ENHANCED or SINGLE_PAGE.
                if (showCheckout == true) {
                    val checkoutFlow = AppConfig.launchConfig?.checkoutFlow
                    if (checkoutFlow == "ENHANCED" || checkoutFlow == "SINGLE_PAGE") {
                        binding.rewardBalanceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }

                // Shown for a positive balance, hidden otherwise.
                if (unlockableBalance > 0) {
                    binding.checkBox.setVisible()
                    binding.textView.setVisible()
                } else {
                    binding.checkBox.setGone()
                    binding.textView.setGone()
                }
            } else {
                // Without a reward balance, the wallet row, info text and nudge are all hidden,
                // and bindNudge is not called.
                binding.clWallet.setGone()
                binding.checkBox.setGone()
                binding.textView.setGone()
                binding.textViewInfo.setGone()
                binding.viewNudge.root.setGone()
            }
        } else {
            // With no coinBalance at all, every balance and wallet view in the first block is
            // hidden.
            binding.clBalance.setGone()
            binding.clWallet.setGone()
            binding.checkBox.setGone()
            binding.textView.setGone()
            binding.textViewInfo.setGone()
            binding.viewNudge.root.setGone()
        }

        // clOld is hidden on every bind. The block below fills balanceLayout and tvCurrentBalance
        // from the same coinBalance and sets the wallet_balance user attribute a second time.
        binding.clOld.setGone()
        data.coinBalance?.let {
            try {
                if (CommonLib.isLoggedIn()) {
                    binding.balanceLayout.setVisible()
                    binding.coinBalanceLabel.setVisible()
                    binding.tvCurrentBalance.setVisible()

                    binding.tvCurrentBalance.text = "" + (it.totalCoinBalance ?: 0)
                    CommonLib.setMoEngageUserAttribute(
                        binding.root.context,
                        "wallet_balance",
                        it
                    )
                    binding.tvCurrentBalance.setOnClickListener {
                        listener?.onBalanceClick()
                    }
                } else {
                    binding.balanceLayout.setGone()
                    binding.coinBalanceLabel.setGone()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(MoEngageException("Exception in Wallet Balance Fetched", e))
            }
        }
    }
}
