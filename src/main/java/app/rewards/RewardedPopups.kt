/*
 * After a rewarded ad reports back, handleResponse picks which popup to show from the flags on the
 * RawAdsCompleteEvent and the fields of the acknowledgement response. Success popups take their
 * type from resolveSuccessType and get a callback from buildSuccessCallback. That callback can
 * chain into the streak-complete popup or a warning or limit status popup, or run the caller's
 * action. Status popups get a listener from createStatusListener, which posts EventBus events and
 * can open a reward-ack success popup. The companion keeps no fields, so the same position, count,
 * FragmentManager, ctaSource and dismissListener are passed down through every call.
 */
package app.rewards

import androidx.fragment.app.FragmentManager
import com.prinelix.novel.app.ads.model.AdsModel
import com.prinelix.novel.app.ads_comics.events.ForceRefreshOnEpisodeUnlockedEvent
import com.prinelix.novel.app.ads_comics.events.RawAdsCompleteEvent
import com.prinelix.novel.app.ads_comics.model.RewardAcknowledgementResponse
import com.prinelix.novel.app.mobile.events.RewardedVideoStartAdEvent
import rewarded.status.popup.RewardedAdStatusPopup
import rewarded.status.popup.RewardedAdSuccessPopup
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import org.greenrobot.eventbus.EventBus
import app.share.isNotNull
import app.share.isNull
import app.cyrevik.PaymentCancellationSheet.DismissListener
import app.share.Action

/**
 * Coordinator for rewarded-ad popup flows.
 * Handles streak warnings, auto-rewarded-video, retry, limit, and success states.
 */
abstract class RewardedPopups {

    /**
     * Callback interface for rewarded popup interactions.
     */
    interface PopupCallback {
        /**
         * Every PopupCallback built in this file forwards this to the caller's DismissListener, so
         * the caller learns of each popup closing.
         */
        fun onDismiss()

        /** CTA tapped in the popup */
        fun onCtaClick(ctaId: String?, ctaName: String? = null, model: AdsModel? = null)

        /** Advance the flow to the next popup */
        fun onNextStep()

        /**
         * In the success callback this runs the caller's action. The reward-ack popup's callback
         * leaves it empty.
         */
        fun onComplete()
    }

    /**
     * Central controller for all rewarded popup flows.
     */
    companion object PopupCompanion {

        /**
         * Dismiss all visible popups.
         */
        @JvmStatic
        fun dismiss(fm: FragmentManager) {
            // Both popups are looked up by fragment tag, so only popups added under those exact
            // tags are found. A lookup that finds nothing gives null, and that dismissal is
            // skipped.
            try {
                // The success popup is closed through dismissSafely and the status popup through
                // dismissSheet, each using its own class's method.
                findSuccessPopup(fm)?.dismissSafely()
                findStatusPopup(fm)?.dismissSheet()
            } catch (e: Exception) {
                // Any exception from either dismissal is printed and swallowed, so dismiss never
                // throws to its caller.
                e.printStackTrace()
            }
        }

        /**
         * Process rewarded ad acknowledgement response and show appropriate popup.
         */
        @JvmStatic
        fun handleResponse(
            data: RewardAcknowledgementResponse,
            position: Int,
            count: Int,
            parentFragmentManager: FragmentManager,
            rawAdsCompleteEvent: RawAdsCompleteEvent,
            dismissListener: DismissListener?,
            action: Action?,
        ) {
            // These three values are read once from the event and passed unchanged to every popup
            // and listener below.
            val isFromRv = rawAdsCompleteEvent.isFromRewardedInterstitial
            val ctaSource = rawAdsCompleteEvent.ctaSource
            val rewardFlow = rawAdsCompleteEvent.rewardedFlowType

            // The branches are checked in order. An event with both isSuccess and isStarted set
            // takes the success branch, and one with neither flag falls to the retry branch.
            when {
                rawAdsCompleteEvent.isSuccess -> {
                    // Success content means a successMessage with a non-null heading or any of the
                    // four streak popup data. With no such content and no limitModal, nothing is
                    // shown and the DismissListener is not called.
                    if (hasSuccessContent(data)) {
                        showSuccessPopup(
                            data,
                            position,
                            count,
                            parentFragmentManager,
                            isFromRv,
                            ctaSource,
                            dismissListener,
                            rewardFlow,
                            action,
                        )
                    } else if (data.limitModal != null) {
                        // The caller's listener is told to dismiss before the limit popup opens.
                        // Only this branch does that before opening a status popup.
                        dismissListener?.onDismiss()
                        openStatusPopup(
                            RewardedAdStatusPopup.PopupType.LIMIT,
                            position,
                            count,
                            data,
                            parentFragmentManager,
                            isFromRv,
                            ctaSource,
                            dismissListener,
                            rewardFlow,
                        )
                    }
                }

                // A started event shows a success popup only in the ad-lock flow. Because of the
                // == true check, a null isAdLockFlow counts as false.
                rawAdsCompleteEvent.isStarted -> {
                    if (data.isAdLockFlow == true && hasSuccessContent(data)) {
                        showSuccessPopup(
                            data,
                            position,
                            count,
                            parentFragmentManager,
                            isFromRv,
                            ctaSource,
                            dismissListener,
                            rewardFlow,
                            action,
                        )
                    } else if (data.warningModal != null) {
                        // For example, a warningModal carrying autoStreakInfo opens
                        // WARNING_AUTO_STREAK, and one with neither streak field opens plain
                        // WARNING.
                        openStatusPopup(
                            resolveWarningType(data),
                            position,
                            count,
                            data,
                            parentFragmentManager,
                            isFromRv,
                            ctaSource,
                            dismissListener,
                            rewardFlow,
                        )
                    }
                }

                else -> {
                    // This is the same ad-lock test as the started branch, but the fallback is the
                    // retry modal. If neither applies, no popup opens.
                    if (data.isAdLockFlow == true && hasSuccessContent(data)) {
                        showSuccessPopup(
                            data,
                            position,
                            count,
                            parentFragmentManager,
                            isFromRv,
                            ctaSource,
                            dismissListener,
                            rewardFlow,
                            action,
                        )
                    } else if (data.retryModal != null) {
                        // The retry popup gets the same count, which openStatusPopup hands over as
                        // failedCounter.
                        openStatusPopup(
                            RewardedAdStatusPopup.PopupType.RETRY,
                            position,
                            count,
                            data,
                            parentFragmentManager,
                            isFromRv,
                            ctaSource,
                            dismissListener,
                            rewardFlow,
                        )
                    }
                }
            }
        }

        /**
         * Creates a listener for status popup interactions.
         */
        private fun createStatusListener(
            position: Int,
            fragmentManager: FragmentManager,
            isFromRv: Boolean,
            ctaSource: String?,
            dismissListener: DismissListener?,
            rewardFlow: String?,
        ): RewardedAdStatusPopup.Listener =
            object : RewardedAdStatusPopup.Listener {
                // Closing the status popup is reported straight to the caller.
                override fun onDismissRequested() {
                    dismissListener?.onDismiss()
                }

                // The status popup's play CTA does not start an ad itself.
                override fun onPlayCtaClick(ctaId: String?, ctaName: String?, model: AdsModel?) {
                    // It posts a start request with the fixed labels rv_popup_success_screen and
                    // continue_playing, and the EventBus subscriber acts on it.
                    EventBus.getDefault().post(
                        RewardedVideoStartAdEvent(
                            ctaId,
                            "rv_popup_success_screen",
                            "continue_playing",
                            ctaSource,
                            null,
                            model,
                        ),
                    )
                }

                // Runs when the status popup reports progress. It can end the flow or move it on
                // to a reward-ack success popup.
                override fun onProgressAction(
                    response: RewardAcknowledgementResponse?,
                    fireBaseEventUseCase: FirebaseEventUseCase,
                ) {
                    // A missing response, a missing successMessage or a null or empty heading ends
                    // the flow here. For example, a heading of "" returns at this point, so no
                    // refresh event, no impression and no popup follow.
                    if (isNull(response) || isNull(response?.successMessage) || response?.successMessage?.heading.isNullOrEmpty()) {
                        dismissListener?.onDismiss()
                        return
                    }

                    // The refresh event goes out before tracking and before the success popup, so
                    // subscribers hear of the unlock even if showing the popup fails.
                    EventBus.getDefault().post(ForceRefreshOnEpisodeUnlockedEvent())

                    // showId falls back to an empty string. is_ad_lock_flow is sent as text, so a
                    // null flag is sent as "null".
                    fireBaseEventUseCase.trackImpressionWithProps(
                        "streak_coin_reward_screen",
                        null,
                        SharedState.showId ?: "",
                        mapOf(
                            "cta_name" to ctaSource,
                            "streak_id" to SharedState.streakId,
                            "is_ad_lock_flow" to response?.isAdLockFlow.toString(),
                        ),
                    )

                    // The caller is told to dismiss before the new popup appears. That popup's own
                    // onDismiss calls the same listener again, so the caller can see two dismiss
                    // calls.
                    dismissListener?.onDismiss()

                    // After the guard above, the response is non-null here, so this block always
                    // runs.
                    response?.let {
                        // The type is fixed to the reward-ack popup and not resolved from the
                        // response's streak data.
                        RewardedAdSuccessPopup
                            .show(
                                RewardedAdSuccessPopup.PopupType.SUCCESS_RV_REWARD_ACK,
                                it,
                                position,
                                fragmentManager,
                                isFromRv,
                                ctaSource = ctaSource,
                            ).setListener(
                                object : PopupCallback {
                                    // Only dismissal is passed on from the reward-ack popup.
                                    override fun onDismiss() {
                                        dismissListener?.onDismiss()
                                    }

                                    // Next step, CTA taps and completion are ignored, so the
                                    // reward-ack flow ends when this popup closes.
                                    override fun onNextStep() {}

                                    // CTA taps in the reward-ack popup do nothing.
                                    override fun onCtaClick(
                                        ctaId: String?,
                                        ctaName: String?,
                                        model: AdsModel?,
                                    ) {}

                                    // Completion of the reward-ack popup does nothing.
                                    override fun onComplete() {}
                                },
                            )
                    }
                }
            }

        /**
         * Builds success popup callback that chains progression logic.
         */
        private fun buildSuccessCallback(
            response: RewardAcknowledgementResponse,
            position: Int,
            count: Int,
            fragmentManager: FragmentManager,
            isFromRv: Boolean,
            ctaSource: String?,
            dismissListener: DismissListener?,
            rewardFlow: String?,
            action: Action?,
        ): PopupCallback =
            object : PopupCallback {
                // Dismissing a success popup is reported to the caller. Unlike the CTA path, no
                // further popup follows.
                override fun onDismiss() {
                    dismissListener?.onDismiss()
                }

                // The next step depends on whether this is the ad-lock flow, whether the warning
                // modal has a title and whether a limit modal is present.
                override fun onNextStep() {
                    // Ad-lock flow without a warning title shows the streak-complete popup
                    if (response.isAdLockFlow == true) {
                        // A warningModal that exists but has a null title counts as no warning
                        // here.
                        if (response.warningModal?.title == null) {
                            // The new popup gets a callback built from the same arguments, so its
                            // next step and CTA follow the same rules as this popup's.
                            RewardedAdSuccessPopup
                                .show(
                                    RewardedAdSuccessPopup.PopupType.SUCCESS_RV_STREAK_COMPLETE,
                                    response,
                                    position,
                                    fragmentManager,
                                    isFromRv,
                                    ctaSource = ctaSource,
                                ).setListener(
                                    buildSuccessCallback(
                                        response,
                                        position,
                                        count,
                                        fragmentManager,
                                        isFromRv,
                                        ctaSource,
                                        dismissListener,
                                        rewardFlow,
                                        action,
                                    ),
                                )
                        }
                        else {
                            // With a titled warning, the warning popup opens only when no limit is
                            // reached.
                            if (response.limitModal == null) {
                                openStatusPopup(
                                    resolveWarningType(response),
                                    position,
                                    count,
                                    response,
                                    fragmentManager,
                                    isFromRv,
                                    ctaSource,
                                    dismissListener,
                                    rewardFlow,
                                )
                            }else{
                                // When a limit modal is present, no popup opens and the caller's
                                // action runs. A null action makes this a no-op.
                                action?.invoke()
                            }
                        }
                        // Returning here keeps the non-ad-lock logic below from also running.
                        return
                    }

                    // Show warning popup when there is no limit modal
                    if (response.limitModal == null) {
                        // This opens even when warningModal is null. For example, with both
                        // warningModal and limitModal null, resolveWarningType gives plain
                        // WARNING.
                        openStatusPopup(
                            resolveWarningType(response),
                            position,
                            count,
                            response,
                            fragmentManager,
                            isFromRv,
                            ctaSource,
                            dismissListener,
                            rewardFlow,
                        )
                    }else{
                        // With a limit modal present, the flow hands control back through the
                        // caller's action and shows no popup.
                        action?.invoke()
                    }
                }

                // The CTA either asks for another ad or, once the limit is reached, shows the
                // limit popup.
                override fun onCtaClick(ctaId: String?, ctaName: String?, model: AdsModel?) {
                    // With no limit modal, the request is posted with the earn_free_coins_cta
                    // label and the popup stays up.
                    if (isNull(response.limitModal)) {
                        EventBus.getDefault().post(
                            RewardedVideoStartAdEvent(
                                ctaId,
                                "rv_popup_success_screen",
                                "earn_free_coins_cta",
                                ctaSource,
                                null,
                                model,
                            ),
                        )
                    } else {
                        // The caller is told to dismiss before the limit popup is opened.
                        dismissListener?.onDismiss()
                        // The CTA name, when given, replaces the original rewardFlow for the limit
                        // popup.
                        openStatusPopup(
                            RewardedAdStatusPopup.PopupType.LIMIT,
                            position,
                            count,
                            response,
                            fragmentManager,
                            isFromRv,
                            ctaSource,
                            dismissListener,
                            ctaName ?: rewardFlow,
                        )
                    }
                }

                // Completion hands control back to the caller.
                override fun onComplete() {
                    // A null action makes completion a no-op.
                    action?.invoke()
                }
            }

        /**
         * Resolves which success popup type to show based on data priority.
         */
        private fun resolveSuccessType(response: RewardAcknowledgementResponse): RewardedAdSuccessPopup.PopupType =
            when {
                // The first non-null data wins, in this order: auto progress, auto complete,
                // progress, complete. For example, a response with both rvStreakProgressPopupData
                // and autoRvStreakCompletePopupData shows SUCCESS_AUTO_RV_STREAK_COMPLETE.
                isNotNull(response.autoRvStreakProgressPopupData) ->

                    RewardedAdSuccessPopup.PopupType.SUCCESS_AUTO_RV_STREAK_PROGRESS

                // Auto-streak completion outranks both non-auto streak types.
                isNotNull(response.autoRvStreakCompletePopupData) ->

                    RewardedAdSuccessPopup.PopupType.SUCCESS_AUTO_RV_STREAK_COMPLETE

                // Non-auto streak progress is checked before non-auto completion.
                isNotNull(response.rvStreakProgressPopupData) ->

                    RewardedAdSuccessPopup.PopupType.SUCCESS_RV_STREAK_PROGRESS

                // If none of the four data fields is set, SUCCESS_RV is used. That happens when
                // only the successMessage heading made hasSuccessContent true.
                isNotNull(response.rvStreakCompletePopupData) ->

                    RewardedAdSuccessPopup.PopupType.SUCCESS_RV_STREAK_COMPLETE

                else -> RewardedAdSuccessPopup.PopupType.SUCCESS_RV
            }

        /**
         * Resolves which warning popup type to show.
         */
        private fun resolveWarningType(response: RewardAcknowledgementResponse): RewardedAdStatusPopup.PopupType =
            when {
                // autoStreakInfo outranks streakInfo, and a null warningModal always falls through
                // to WARNING.
                isNotNull(response.warningModal) && isNotNull(response.warningModal?.autoStreakInfo) -> RewardedAdStatusPopup.PopupType.WARNING_AUTO_STREAK
                // This is reached only when autoStreakInfo is null.
                isNotNull(response.warningModal) && isNotNull(response.warningModal?.streakInfo) -> RewardedAdStatusPopup.PopupType.WARNING_STREAK
                else -> RewardedAdStatusPopup.PopupType.WARNING
            }

        /**
         * Finds existing status popup in fragment manager.
         */
        private fun findStatusPopup(fragmentManager: FragmentManager): RewardedAdStatusPopup? =
            fragmentManager.findFragmentByTag("RewardedAdStatusPopup") as? RewardedAdStatusPopup

        /**
         * Finds existing success popup in fragment manager.
         */
        private fun findSuccessPopup(fragmentManager: FragmentManager): RewardedAdSuccessPopup? =
            fragmentManager.findFragmentByTag("RewardedAdSuccessV2Popup") as? RewardedAdSuccessPopup

        /**
         * Checks if response has any success content to display.
         */
        private fun hasSuccessContent(response: RewardAcknowledgementResponse): Boolean =
            (response.successMessage != null && response.successMessage?.heading != null) ||
                    isNotNull(response.autoRvStreakProgressPopupData) ||
                    isNotNull(response.autoRvStreakCompletePopupData) ||
                    isNotNull(response.rvStreakProgressPopupData) ||
                    isNotNull(response.rvStreakCompletePopupData)

        /**
         * Shows success popup with automatic type resolution.
         */
        private fun showSuccessPopup(
            response: RewardAcknowledgementResponse,
            position: Int,
            count: Int,
            fragmentManager: FragmentManager,
            isFromRv: Boolean,
            ctaSource: String?,
            dismissListener: DismissListener?,
            rewardFlow: String?,
            action: Action?,
        ) {
            // The type is resolved here from the response, so callers pass only the response and
            // not a type.
            val successType = resolveSuccessType(response)
            // show returns the popup it added, and the callback is attached to it afterwards. The
            // callback carries the same arguments so later steps can open further popups.
            RewardedAdSuccessPopup
                .show(
                    successType,
                    response,
                    position,
                    fragmentManager,
                    isFromRv,
                    ctaSource = ctaSource,
                ).setListener(
                    buildSuccessCallback(
                        response,
                        position,
                        count,
                        fragmentManager,
                        isFromRv,
                        ctaSource,
                        dismissListener,
                        rewardFlow,
                        action,
                    ),
                )
        }

        /**
         * Opens status popup with specified type.
         */
        private fun openStatusPopup(
            popupType: RewardedAdStatusPopup.PopupType,
            position: Int,
            count: Int,
            response: RewardAcknowledgementResponse,
            fragmentManager: FragmentManager,
            isFromRv: Boolean,
            ctaSource: String?,
            dismissListener: DismissListener?,
            rewardFlow: String?,
        ) {
            // The page position is passed as watchCounter, and count is passed through only to the
            // status popup.
            RewardedAdStatusPopup
                .create(
                    failedCounter = count,
                    popupType = popupType,
                    response = response,
                    watchCounter = position,
                    fm = fragmentManager,
                    fromRewardedInterstitial = isFromRv,
                    ctaSource = ctaSource,
                ).setListener(
                    createStatusListener(
                        position,
                        fragmentManager,
                        isFromRv,
                        ctaSource,
                        dismissListener,
                        rewardFlow,
                    ),
                )
        }
    }
}
