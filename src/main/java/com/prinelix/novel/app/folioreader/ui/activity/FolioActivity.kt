/*
 * Each ReaderArgs stores itself in the companion's readerArgs when built. onCreate turns the
 * latest one into a ReaderPagerFragment tagged TAG, and readerFragment finds that fragment again
 * by tag for new intents, unlock sheets and checkout results. Subscribers are registered only
 * between onStart and onStop, so offer wall, deeplink, play and unlock events posted while the
 * activity is stopped do not reach it. A locked chapter's event goes through walletViewModel to
 * WalletUnlockSheet. A checkout started by showCheckoutForWallet refreshes the current reader when
 * it returns. Overlays go into novelOverlay on the back stack.
 */
package com.prinelix.novel.app.folioreader.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.reader.ComicReaderFragment
import app.reader.ReaderPagerFragment
import app.share.ViewSource
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.ExploreViewModel
import app.viewmodel.ViewModelFactory
import app.wallet.WalletUseCase
import app.wallet.paging.WalletViewModel
import app.wallet.ui.WalletUnlockSheet
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.mobile.notifications.ActionDispatcher
import com.prinelix.novel.dispatchDeeplinkAction
import com.prinelix.novel.app.mobile.events.OpenOfferWall
import com.prinelix.novel.app.mobile.events.OpenWalletUnlockSheetEvent
import com.prinelix.novel.app.mobile.events.PlayBookEvent
import com.prinelix.novel.app.mobile.ui.OfferWallFragment
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ReaderDataModel
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.novel.app.wallet.CoinsRechargeAndPaymentActivity
import com.prinelix.novel.app.wallet.model.ChapterUnlockParams
import com.prinelix.novel.app.wallet.model.RvAdsAndThresHoldModel
import com.prinelix.novel.app.wallet.model.WalletPlan
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The reader host: opens the book and chapter that the latest ReaderArgs name in a
 * ReaderPagerFragment, shows the unlock sheet for a locked chapter and starts the coin checkout.
 */
class FolioActivity : AppCompatActivity(), ComicReaderFragment.ReaderCallback {

    /**
     * Lateinit: onOpenWalletUnlockSheet reads walletViewModel, so it must be assigned before such
     * an event arrives, or the read throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var exploreViewModel: ExploreViewModel
    lateinit var analyticsEventTracker: AnalyticsEventTracker
    lateinit var appViewModel: AppViewModel
    lateinit var contentViewModel: ContentViewModel
    lateinit var walletUseCase: WalletUseCase
    lateinit var walletViewModel: WalletViewModel

    /**
     * Holds a page shown over the reader (a novel's web page).
     */
    lateinit var novelOverlay: FrameLayout
        /**
         * Assigned in onCreate right after the layout is set, before any early finish.
         */
        private set
    private var reportSubmitted = false
    /**
     * The book that was opened, kept across recreation under KEY_BOOK_ID. The unlock sheet falls
     * back to it when the chapter has no book id.
     */
    private var openBookId: String? = null
    private val actionDispatcher by lazy { ActionDispatcher() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RadioLyApplication.getInstance().appComponent.inject(this)
        setContentView(R.layout.folio_activity)
        novelOverlay = findViewById(R.id.novel_overlay)
        val args = readerArgs
        // A fresh start with no reader arguments has nothing to open. A recreation goes on,
        // because the fragment manager restores the tagged fragment even if readerArgs, a static
        // field, was lost with the process.
        if (args == null && savedInstanceState == null) {
            finish()
            return
        }
        // On recreation the saved id wins over readerArgs, which may by then name another book.
        openBookId = if (savedInstanceState != null) savedInstanceState.getString(KEY_BOOK_ID) else args?.bookId
        // Only the first creation adds the fragment; adding it again after recreation would stack
        // a second one under the same tag.
        if (savedInstanceState == null && args != null) {
            val fragment = ReaderPagerFragment.newInstance(
                ReaderDataModel(
                    args.bookModel?.bookTitle, args.bookId, args.chapterId, args.moduleName, args.sectionName,
                    null, args.screenName, args.algoName, null, null, true, false
                ),
                null,
                ViewSource.FOLIO
            )
            fragment.setFolioCallback(this)
            // TAG is how readerFragment finds this fragment later.
            supportFragmentManager.beginTransaction().replace(R.id.reader_container, fragment, TAG).commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_BOOK_ID, openBookId)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so subscribers get events only while the activity
        // is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readerFragment()?.handleNewIntent(intent)
    }

    private fun readerFragment() = supportFragmentManager.findFragmentByTag(TAG) as? ReaderPagerFragment

    override fun onAction() {
        finish()
    }

    fun setReportSubmitted(submitted: Boolean) {
        reportSubmitted = submitted
    }

    /** The paywall's earn more while the home is stopped: the offer wall over the reader. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenOfferWall(event: OpenOfferWall) {
        showOverlay(OfferWallFragment.newInstance(event.source))
    }

    /** A tapped link over the reader (the offer wall's web offers), as the home handles it; a web page opens over the reader. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeeplinkAction(event: DeeplinkActionEvent) {
        // showOverlay is passed in as the way to show a fragment over the reader.
        dispatchDeeplinkAction(actionDispatcher, event, ::showOverlay)
    }

    /** A similar title at the episode's end: the reader closes, and the home plays it when it starts again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayBook(event: PlayBookEvent) {
        // Unregistering first is needed. postSticky also delivers to registered subscribers, so
        // this method would otherwise receive its own event again and repost it without end.
        EventBus.getDefault().unregister(this)
        // The sticky event stays in the bus for a subscriber that registers later.
        EventBus.getDefault().postSticky(event)
        finish()
    }

    private fun showOverlay(fragment: Fragment) {
        novelOverlay.visibility = View.VISIBLE
        // Added to the back stack, so Back removes the overlay fragment. The container's
        // visibility is not reset here.
        supportFragmentManager.beginTransaction().add(R.id.novel_overlay, fragment).addToBackStack(null).commit()
    }

    /**
     * A locked chapter of the open book: the unlock sheet for it, with the unlock options that the
     * wallet offers for the book's next locked episodes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenWalletUnlockSheet(event: OpenWalletUnlockSheetEvent) {
        // Without a current reader, chapter or book id, the event is dropped silently.
        val reader = readerFragment()?.getCurrentReader() ?: return
        val chapter = reader.currentChapter() ?: return
        // The chapter's own book id is preferred over openBookId.
        val showId = chapter.bookId ?: openBookId ?: return
        val options = walletViewModel.streamRewardAdsLive(showId, TAG, 1, chapter.chapterId, chapter.naturalSequenceNumber, null)
        options.observe(this, object : Observer<RvAdsAndThresHoldModel?> {
            override fun onChanged(value: RvAdsAndThresHoldModel?) {
                // Removing the observer on its first value opens one sheet per event. Without
                // this, later emissions of the same LiveData would open more sheets.
                options.removeObserver(this)
                // A null value still opens the sheet, just with no threshold values, FAQ or
                // earn-coins call to action.
                WalletUnlockSheet.newInstance(
                    showId = showId,
                    count = 1,
                    naturalSequenceNo = chapter.naturalSequenceNumber,
                    values = ArrayList(value?.thresholdCoin?.getResult().orEmpty()),
                    entityId = chapter.chapterId,
                    entityType = chapter.entityType,
                    fragmentManager = supportFragmentManager,
                    closeActivity = false,
                    recomData = null,
                    faqInfo = value?.thresholdCoin?.faqInfo,
                    earnCoinCta = value?.thresholdCoin?.earnCoinCta
                ).setListener(reader)
            }
        })
    }

    /**
     * Buys the coin plan in the recharge activity, which then unlocks the chapter.
     */
    fun showCheckoutForWallet(
        moduleName: String?,
        plan: WalletPlan?,
        isRecharge: Boolean,
        chapterParams: ChapterUnlockParams?,
        rewardsUsed: Boolean,
        preferredPg: String?
    ) {
        val intent = Intent(this, CoinsRechargeAndPaymentActivity::class.java)
        intent.putExtra("INTENT_TYPE", 1)
        intent.putExtra("moduleName", moduleName)
        intent.putExtra("plan", plan)
        intent.putExtra("isRechargedFromUnlock", isRecharge)
        intent.putExtra("bookIdToUnlock", chapterParams?.bookId)
        // Without chapter params, one episode is asked to unlock.
        intent.putExtra("episodeCountToUnlock", chapterParams?.chapterCountToUnlock ?: 1)
        intent.putExtra("entityId", chapterParams?.entityId)
        intent.putExtra("entityType", chapterParams?.entityType)
        intent.putExtra("rewardsUsed", rewardsUsed)
        intent.putExtra("preferredPG", preferredPg)
        // The result comes back to onActivityResult under CHECKOUT_REQUEST_CODE.
        startActivityForResult(intent, CHECKOUT_REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code, cancel included, refreshes the current reader.
        if (requestCode == CHECKOUT_REQUEST_CODE) readerFragment()?.refreshCurrentReader()
    }

    companion object {
        const val TAG = "FolioActivity"
        private const val CHECKOUT_REQUEST_CODE = 3252
        private const val KEY_BOOK_ID = "folio_open_book_id"

        /**
         * The reader to open next: each ReaderArgs made records itself here, and the activity
         * opens what it names.
         */
        var readerArgs: ReaderArgs? = null
            /**
             * Only ReaderArgs' init writes it, so the last ReaderArgs constructed anywhere wins. A
             * copy() counts too, since copy calls the constructor.
             */
            private set

        data class ReaderArgs(
            val bookId: String?,
            val chapterNumber: Int?,
            val chapterId: String?,
            val source: String?,
            val moduleName: String?,
            val sectionName: String?,
            val screenName: String?,
            val sourceScreen: String?,
            val algoName: String?,
            val algoVersion: String?,
            val isFromDeeplink: Boolean,
            val bookModel: BookModel?,
            val prevUrl: String?,
            val nextUrl: String?,
            val sourceBookId: String? = null,
            val isFromRecommendation: Boolean = false,
            val isFromReels: Boolean = false,
            val isAutoRead: Boolean = false,
        ) {
            init {
                // Runs on every construction, so building a ReaderArgs for any purpose replaces
                // what the next FolioActivity opens.
                readerArgs = this
            }
        }
    }
}
