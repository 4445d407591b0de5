/*
 * Builds a RecyclerView touch listener that turns a tap on a sticky header into a rewarded-coins
 * action. createTouchListener allocates a float box, a boolean box and a LongRef that only the
 * returned RewardTouchListener uses, so every listener keeps its own gesture and debounce state.
 * The listener reads the decoration, ad data and adapter through providers on every event, so it
 * sees their current values. A tap is a header DOWN followed by an UP with no move beyond 10
 * pixels; the ad's exhaustType then decides whether to open a link, ask for login, start a
 * rewarded video or show a toast.
 */
package app.tooltip

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ToastHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.mobile.adapters.BaseBookAdapter
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.mobile.events.NumberLoginPopupEvent
import com.prinelix.novel.app.mobile.events.RewardedVideoStartAdEvent
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.ExhaustType
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.isRewardedAdAvailable
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

import app.tooltip.ChapterListUtils.findFirstLockedChapter
object StickyTouchListenerFactory {

    fun createTouchListener(
        context: Context,
        fireBaseEventUseCase: FirebaseEventUseCase,
        stickyDecoration: () -> StickyHeaderDecoration?,
        rawAdsData: () -> RewardedAds?,
        bookEpisodeAdapter: () -> BaseBookAdapter?,
        closeSheet: () -> Unit,
    ): RecyclerView.OnItemTouchListener {
        // One-element arrays and the LongRef let the listener change gesture state between events;
        // debounceMs of 1000 allows at most one header action per second.
        val isMove = booleanArrayOf(false)
        val downYBox = floatArrayOf(0f)
        val lastClickAt = Ref.LongRef()
        val debounceMs = 1000L

        return RewardTouchListener(
            stickyDecorationProvider = stickyDecoration,
            rawAdsDataProvider = rawAdsData,
            downYBox = downYBox,
            isMove = isMove,
            lastClickAt = lastClickAt,
            debounceMs = debounceMs,
            fireBaseEventUseCase = fireBaseEventUseCase,
            context = context,
            sheetController = closeSheet,
            bookEpisodeAdapterProvider = bookEpisodeAdapter
        )
    }

    private class RewardTouchListener(
        private val stickyDecorationProvider: () -> StickyHeaderDecoration?,
        private val rawAdsDataProvider: () -> RewardedAds?,
        private val downYBox: FloatArray,
        private val isMove: BooleanArray,
        private val lastClickAt: Ref.LongRef,
        private val debounceMs: Long,
        private val fireBaseEventUseCase: FirebaseEventUseCase,
        private val context: Context,
        private val sheetController: () -> Unit,
        private val bookEpisodeAdapterProvider: () -> BaseBookAdapter?
    ) : RecyclerView.OnItemTouchListener {

        /**
         * Returning true claims the event so the list and its rows don't react to the header tap;
         * returning false leaves the gesture to the RecyclerView.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (!SharedState.isAppVisible) return false

            // Without a visible app, a decoration or ad data, nothing is intercepted.
            val stickyDecoration = stickyDecorationProvider() ?: return false
            val ads = rawAdsDataProvider() ?: return false

            if (stickyDecoration.isHeaderTouched(e)) {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    downYBox[0] = e.y
                    isMove[0] = false
                }

                // Debounce: after an action at 5000 ms, an UP at 5600 is consumed with no action
                // and lastClickAt stays 5000, so a tap at 6100 goes through.
                if (e.action == MotionEvent.ACTION_UP && !isMove[0]) {
                    val now = System.currentTimeMillis()
                    if (now - lastClickAt.element < debounceMs) return true
                    lastClickAt.element = now

                    when (ads.exhaustType) {
                        ExhaustType.EARN_COINS -> {
                            // Logged-in users open the ad's clickUrl as a deeplink built from
                            // string resource i0 and the sheet closes; an empty clickUrl only logs
                            // the click. Logged-out users get the login popup instead.
                            if (CommonLib.isLoggedIn()) {
                                val eParams = HashMap<String, String>()
                                eParams["screen_name"] = "episode_list"
                                eParams["view_id"] = "earn_free_coins_cta"
                                fireBaseEventUseCase.logEventWithMap("touchpoint_click", eParams)

                                val clickUrl = ads.clickUrl
                                if (!clickUrl.isNullOrEmpty()) {
                                    val source = context.getString(
                                        R.string.i0,
                                        ads.clickUrl,
                                        "episode_list_banner"
                                    )
                                    EventBus.getDefault().post(DeeplinkActionEvent(source))
                                    sheetController()
                                }
                            } else {
                                EventBus.getDefault().post(
                                    NumberLoginPopupEvent("unknown", false, null, "comic_detail")
                                )
                            }
                            return true
                        }

                        // This exhaust state consumes the tap without doing anything.
                        ExhaustType.AD_EXHAUST -> {
                            return true
                        }

                        else -> {
                            // A null adsConfig also consumes the tap silently.
                            if (ads.adsConfig != null) {
                                if (ads.isRewardedAdAvailable()) {
                                    // The first locked chapter among the adapter's current
                                    // ChapterModel items is stored only while no rewardedEpisodeId
                                    // is set; any exception is recorded to Crashlytics and the ad
                                    // still starts.
                                    if (SharedState.rewardedEpisodeId.isNullOrEmpty()) {
                                        try {
                                            val chapters = bookEpisodeAdapterProvider()?.getItemsSnapshot()
                                                ?.filterIsInstance<ChapterModel>()
                                            findFirstLockedChapter(chapters)?.chapterId?.let {
                                                SharedState.rewardedEpisodeId = it
                                            }
                                        } catch (e: Exception) {
                                            FirebaseCrashlytics.getInstance().recordException(
                                                Exception(
                                                    "Error in setting episode id for RV streak",
                                                    e
                                                )
                                            )
                                        }
                                    }

                                    val eParams = HashMap<String, String>()
                                    eParams["screen_name"] = "episode_list"
                                    eParams["view_id"] = "earn_free_coins_cta"

                                    // campaign_name is added only when the adapter holds rewarded
                                    // ads with a campaign name.
                                    val connectedAds = bookEpisodeAdapterProvider()?.getRewardedAds()
                                    connectedAds?.campaignName?.let {
                                        eParams["campaign_name"] = it
                                    }

                                    fireBaseEventUseCase.logEventWithMap("touchpoint_click", eParams)

                                    EventBus.getDefault().post(
                                        RewardedVideoStartAdEvent(
                                            ads.clickUrl,
                                            "episode_list",
                                            "earn_free_coins_cta",
                                            "comic_detail_rv_cta",
                                            "comic_detail",
                                            ads.adsConfig
                                        )
                                    )
                                } else {
                                    // With no rewarded ad ready, the header and sub-header text
                                    // are shown joined by a comma.
                                    ToastHelper.showToast(
                                        context,
                                        ads.headerText.toString() + ", " + ads.subHeaderText
                                    )
                                }
                            }
                            return true
                        }
                    }
                }

                // Movement is measured in raw pixels from the DOWN position and recomputed on each
                // MOVE, so with DOWN at y = 100 a MOVE to 108 still counts as a tap but 112 does
                // not.
                if (e.action == MotionEvent.ACTION_MOVE) {
                    isMove[0] = abs(downYBox[0] - e.y) > 10
                }
            } else if (e.action == MotionEvent.ACTION_DOWN) {
                downYBox[0] = e.y
                isMove[0] = true
            }
            return false
        }

        /**
         * Events are only claimed on UP, so the rest of the gesture needs no handling here.
         */
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
}
