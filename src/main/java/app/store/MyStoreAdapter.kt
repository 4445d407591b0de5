/*
 * Builds a multi-type store list adapter whose binders all report to one MyStoreListener. The tray
 * flag goes to the balance, wallet plan and welcome offer binders. The adapter is made only
 * through create, and its binder set is fixed at construction.
 */
package app.store

import app.store.delegates.BannerHeaderAdapter
import app.store.delegates.InviteBannerBinder
import app.store.delegates.OfferWallAdapter
import app.store.delegates.StoreHelpAdapter
import app.store.delegates.StorePromotionalDelegate
import app.store.delegates.WalletBalanceBinder
import app.store.delegates.WalletPlanDelegate
import app.store.delegates.WelcomeOfferAdapter
import com.prinelix.novel.app.common.base.BaseRecyclerAdapter
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import feed.delegates.EmptySpaceDelegate
import feed.delegates.HeaderTextDelegate
import wallet.ui.FreeCoinsBinder
import wallet.ui.PlanBinder

/**
 * The store's list: one binder per row type that the wallet view model sends. In tray mode (the
 * recharge sheet) the balance row offers the rewards checkout, plan cards are highlighted and
 * welcome offers padded.
 */
class MyStoreAdapter private constructor(
    private val listener: MyStoreListener,
    private val firebaseEventUseCase: FirebaseEventUseCase,
    private val inviteActionListener: InviteBannerBinder.InviteActionListener?,
    private val isTrayMode: Boolean
) : BaseRecyclerAdapter() {

    /**
     * Constructor properties are assigned before this block runs, so binders built from them
     * already see the listener, event use case and tray flag.
     */
    init {
        registerViewBinders()
    }

    /**
     * The banner header gets null where other binders get the listener, and the invite banner gets
     * the optional invite listener, which may itself be null.
     */
    override fun createViewBinders(): List<ItemViewBinder<*, *>> = arrayListOf(
        WalletBalanceBinder(listener, isTrayMode),
        WalletPlanDelegate(listener, isTrayMode),
        PlanBinder(listener),
        FreeCoinsBinder(listener),
        WelcomeOfferAdapter(listener, isTrayMode),
        OfferWallAdapter(listener),
        StorePromotionalDelegate(listener, firebaseEventUseCase),
        StoreHelpAdapter(listener),
        BannerHeaderAdapter(null, firebaseEventUseCase),
        InviteBannerBinder(inviteActionListener),
        HeaderTextDelegate(),
        EmptySpaceDelegate()
    )

    companion object {
        // isTrayMode defaults to false, so callers get tray mode only by asking for it.
        fun create(
            fragment: MyStoreListener,
            firebaseEventUseCase: FirebaseEventUseCase,
            inviteActionListener: InviteBannerBinder.InviteActionListener?,
            isTrayMode: Boolean = false
        ): MyStoreAdapter = MyStoreAdapter(fragment, firebaseEventUseCase, inviteActionListener, isTrayMode)
    }
}
