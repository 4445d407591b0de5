/*
 * Holds one episode's unlock-sheet context from FeedActivity and turns the sheet's events back
 * into activity calls. Recommendation and cancel events are posted to the activity's handler as
 * runnables that read this object's sheet, and payment events build unlock parameters. After a
 * payment, onPaymentResult takes one of three paths: replay or reload reel content through
 * ChapterListCallback, fetch the page holding the requested chapter through
 * ChapterWrapperObserver, or start a recharge action and open the target chapter from the loaded
 * list.
 */
package com.prinelix.novel;

import android.os.Handler;

import com.prinelix.novel.app.common.BaseResponse;
import com.prinelix.novel.app.models.BookModel;
import com.prinelix.novel.app.models.ChapterModel;
import com.prinelix.novel.app.payments.models.ExitRecommendationData;
import com.prinelix.novel.app.wallet.model.ChapterUnlockParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.tooltip.ListUtils;

import app.wallet.ui.ExitRecommendationCallback;
import app.wallet.ui.WalletUnlockSheet;

import app.config.DrmKeyHolder;

import app.playback.ReelPlayerFragment;

class ChapterNavigationCallback implements ExitRecommendationCallback {
    final FeedActivity feedActivity;
    final WalletUnlockSheet walletUnlockSheet;
    final String chapterType;
    final String preferenceType;
    final BookModel book;
    final int chapterNumber;
    final String chapterId;
    final String comicId;
    /**
     * Offset of the requested chapter, which is chapterNumber - position + 1; both the page fetch
     * and ChapterWrapperObserver use it.
     */
    final int position;
    final boolean showAd;
    final Long delayMillis;
    final Boolean flag;

    ChapterNavigationCallback(FeedActivity feedActivity, WalletUnlockSheet walletUnlockSheet, String chapterType, String preferenceType, BookModel book, int chapterNumber, String chapterId, String comicId, int position, boolean showAd, Long delayMillis, Boolean flag) {
        this.feedActivity = feedActivity;
        this.walletUnlockSheet = walletUnlockSheet;
        this.chapterType = chapterType;
        this.preferenceType = preferenceType;
        this.book = book;
        this.chapterNumber = chapterNumber;
        this.chapterId = chapterId;
        this.comicId = comicId;
        this.position = position;
        this.showAd = showAd;
        this.delayMillis = delayMillis;
        this.flag = flag;
    }

    @Override
    public void onRecommendation(ExitRecommendationData recommendation) {
        try {
            Handler handler = feedActivity.handler;
            // Without a handler the recommendation is dropped, and exceptions are printed rather
            // than rethrown.
            if (handler != null) {
                handler.post(new ExitRecommendationRunnable(this, recommendation));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEpisodeOpened(String bookId, String chapterId) {
    }

    @Override
    public void onPaymentEvent(int chapterNumber, String comicId, int cost, String chapterId, String chapterName) {
        // The sheet's cost becomes the number of chapters to unlock, with the episode id as the
        // entity id and "episode" as the entity type.
        ChapterUnlockParams unlockParams = new ChapterUnlockParams.Builder(chapterNumber)
                .bookId(comicId)
                .chapterCountToUnlock(cost)
                .chapterId(comicId)
                .entityId(chapterId)
                .entityType("episode")
                .build();

        feedActivity.unlockChapter(unlockParams, walletUnlockSheet);
    }

    /**
     * Auto-play starts only while a ReelPlayerFragment is current, and that instance is looked up
     * through the fragment manager.
     */
    public void onScrollUpAutoPlay() {
        if (feedActivity.getCurrentFragment() instanceof ReelPlayerFragment) {
            ReelPlayerFragment reelPlayerFragment = ReelPlayerFragment.findInstance(feedActivity.getSupportFragmentManager());
            if (reelPlayerFragment != null) {
                reelPlayerFragment.startAutoPlay("scroll_up_autoplay");
            }
        }
    }

    @Override
    public void onMessage(String action) {
        // The action string is not read; the recharge always uses the comic id and chapter number
        // stored at construction.
        feedActivity.handleRechargeAction(comicId, chapterNumber);
    }

    @Override
    public void onResult(boolean rechargeFlag) {
        // The pending reward flag is cleared on every result, and playback resumes only when the
        // flag is true and the reel player is showing.
        feedActivity.setPendingRewardFlag(false);
        if (rechargeFlag && feedActivity.getCurrentFragment() instanceof ReelPlayerFragment) {
            ((ReelPlayerFragment) feedActivity.getCurrentFragment()).resumePlayback();
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onCancel() {
        try {
            Handler handler = feedActivity.handler;
            if (handler != null) {
                handler.post(new DismissSheetRunnable(this));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFaqLoaded(BaseResponse.FaqInfo faqInfo) {
        feedActivity.forwardEpisodeFaqInfo(faqInfo, comicId, position, chapterNumber, chapterId, showAd, delayMillis, flag, walletUnlockSheet, false);
    }

    @Override
    public void onPaymentResult(
            int position,
            Integer chapterNo,
            int unlockStatus
    ) {
        int unlockValue = unlockStatus;
        // Reel content is a REEL chapter, or a HYBRID one whose preference is REEL; chapterType
        // and preferenceType must not be null.
        boolean isReelContent = chapterType.equals(ChapterModel.Type.REEL.getValue())
                || (
                        chapterType.equals(ChapterModel.Type.HYBRID.getValue())
                                && preferenceType.equals(ChapterModel.Type.REEL.getValue())
                );

        if (isReelContent) {
            if (feedActivity.getCurrentFragment() instanceof ReelPlayerFragment) {
                feedActivity.resumeBillingCheck();
                // The reel player is already open, so the unlock status goes straight to
                // playEpisode.
                feedActivity.getPlayerHelper().playEpisode(unlockValue, true);
                return;
            }

            ChapterModel currentChapter = feedActivity.currentChapter;
            if (currentChapter != null) {
                // Away from the reel player, the current chapter's sequence number replaces the
                // unlock status as the number passed to loadChapters and used by
                // ChapterListCallback to pick the chapter.
                unlockValue = currentChapter.getNaturalSequenceNumber();
            }
            if (currentChapter == null) {
                // With no current chapter, only the chapter id is taken from the book's chapter
                // model.
                currentChapter = book.getChapterModel();
            }

            feedActivity.getPlayerHelper().loadChapters(
                    book.getBookId(),
                    unlockValue,
                    book.getPageSize(),
                    new ChapterListCallback(this, unlockValue, currentChapter.getChapterId())
            );
            return;
        }

        // The requested chapter is not in the loaded list: fetch its page of episodes
        if (feedActivity.currentBook == null
                || feedActivity.currentBook.getChapters() == null
                || feedActivity.currentBook.getChapters().isEmpty()
                || chapterNumber - position + 1
                <= feedActivity.currentBook.getChapters().get(0).getNaturalSequenceNumber()) {
            // Example: chapterNumber 45 and position 3 give chapter 43, and dividing by 20 gives
            // page ceil(43 / 20) = 3.
            double requestedChapter = chapterNumber - position + 1;
            int pageNumber = (int) Math.ceil(requestedChapter / (double) 20);
            String chapterUrl = "content_api/comics/" + comicId
                    + "/episodes?page_no=" + pageNumber
                    + "&union_info=" + DrmKeyHolder.INSTANCE.getUnionId()
                    + "&drm_kek=" + DrmKeyHolder.INSTANCE.getKek()
                    + "&cohort_id=" + DrmKeyHolder.cohortId;

            feedActivity.getAppViewModel()
                    .fetchUrlContent(chapterUrl)
                    .observe(feedActivity, new ChapterWrapperObserver(this, position));
            return;
        }

        // A positive first-locked number sends the recharge to position plus that number (position
        // 2 and locked chapter 7 give 9); otherwise the stored chapterNumber is used.
        int targetChapterNumber = feedActivity.getFirstLockedChapterNumber();
        if (targetChapterNumber > 0) {
            feedActivity.handleRechargeAction("", position + targetChapterNumber);
        } else {
            feedActivity.handleRechargeAction("", chapterNumber);
        }

        BookModel targetBook = feedActivity.currentBook;
        // When that number equals the selected tab, the book is forwarded with this callback's own
        // chapter number and id, and nothing else runs.
        if (targetChapterNumber == feedActivity.getSelectedTab()) {
            feedActivity.forwardBookUpdate(targetBook, chapterNumber, chapterId);
            return;
        }

        // With no current book the list is empty, so the method ends after the recharge call.
        List chapters = targetBook != null ? targetBook.getChapters() : new ArrayList();
        Iterator iterator = chapters.iterator();
        while (iterator.hasNext()) {
            ChapterModel chapter = (ChapterModel) iterator.next();
            // Only the first chapter whose sequence number equals the target is handled; if none
            // matches, nothing further happens.
            if (chapter.getNaturalSequenceNumber() != targetChapterNumber) {
                continue;
            }

            boolean targetIsReel = chapter.getType().equals(ChapterModel.Type.REEL.getValue())
                    || (
                            chapter.getType().equals(ChapterModel.Type.HYBRID.getValue())
                                    && chapter.getPreferenceType().equals(ChapterModel.Type.REEL.getValue())
                    );

            if (targetIsReel) {
                // A reel target is played in place from the loaded list, in the same way
                // ChapterListSetter handles a fetched list.
                int chapterIndex = ListUtils.findChapterIndex(
                        chapter.getNaturalSequenceNumber(),
                        chapter.getChapterId(),
                        chapters
                );
                feedActivity.currentBook.setChapters(chapters);
                feedActivity.getPlayerHelper().playChapterAt(feedActivity.currentBook, chapters, chapterIndex);
                feedActivity.hideLoaderDelayed(0L);
                return;
            }

            feedActivity.forwardBookUpdate(
                    targetBook,
                    chapter.getNaturalSequenceNumber(),
                    chapter.getChapterId()
            );
            return;
        }
    }
}
