/*
 * Wallet unlock-sheet callback tied to a source string rather than to one episode. Only payment
 * events, payment results and FAQ loads do anything; every other event is ignored. A payment event
 * unlocks through the activity, a payment result asks listeners to refresh novel details, and a
 * loaded FAQ is forwarded with fixed values.
 */
package com.prinelix.novel;

import com.prinelix.novel.app.common.BaseResponse;
import com.prinelix.novel.app.folioreader.model.event.RefreshNovelDetails;
import com.prinelix.novel.app.payments.models.ExitRecommendationData;
import com.prinelix.novel.app.wallet.model.ChapterUnlockParams;

import app.wallet.ui.ExitRecommendationCallback;
import app.wallet.ui.WalletUnlockSheet;

import org.greenrobot.eventbus.EventBus;

class UnlockCallback implements ExitRecommendationCallback {
    final FeedActivity feedActivity;
    final String source;
    final WalletUnlockSheet walletUnlockSheet;

    UnlockCallback(FeedActivity feedActivity, String source, WalletUnlockSheet walletUnlockSheet) {
        this.feedActivity = feedActivity;
        this.source = source;
        this.walletUnlockSheet = walletUnlockSheet;
    }

    @Override
    public void onRecommendation(ExitRecommendationData recommendation) {

    }

    @Override
    public void onEpisodeOpened(String bookId, String chapterId) {

    }

    @Override
    public void onMessage(String action) {

    }

    @Override
    public void onResult(boolean rechargeFlag) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onPaymentResult(
            int chapterPosition,
            Integer chapterNumberInList,
            int nextSequenceNumber
    ) {
        // All three arguments are ignored; every payment result posts the same RefreshNovelDetails
        // event.
        EventBus.getDefault().post(new RefreshNovelDetails());
    }

    @Override
    public void onPaymentEvent(
            int chapterNumber,
            String comicId,
            int cost,
            String chapterId,
            String chapterName
    ) {
        // The cost becomes the count of chapters to unlock, and the sheet's chapter id becomes the
        // entity id, typed as "episode".
        ChapterUnlockParams unlockParams = new ChapterUnlockParams.Builder(chapterNumber)
                .bookId(comicId)
                .chapterCountToUnlock(cost)
                .chapterId(comicId)
                .entityId(chapterId)
                .entityType("episode")
                .build();

        feedActivity.unlockChapter(unlockParams, walletUnlockSheet);
    }

    @Override
    public void onFaqLoaded(BaseResponse.FaqInfo faqInfo) {
        // This callback holds no episode data, so fixed numbers, an empty id and fixed options are
        // passed along with the source and sheet.
        feedActivity.forwardFaqInfo(faqInfo, source, 0, 0, "", true, 1000L, false, walletUnlockSheet);
    }
}
