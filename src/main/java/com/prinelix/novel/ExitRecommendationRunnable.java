/*
 * Runs on the activity's handler after an exit recommendation arrives: it closes the unlock sheet
 * if visible, hands the recommendation to the activity, and shows it as a popup.
 */
package com.prinelix.novel;

import com.prinelix.novel.app.payments.models.ExitRecommendationData;

class ExitRecommendationRunnable implements Runnable {
    final ChapterNavigationCallback chapterNavigationCallback;
    final ExitRecommendationData recommendation;

    ExitRecommendationRunnable(ChapterNavigationCallback chapterNavigationCallback, ExitRecommendationData recommendation) {
        this.chapterNavigationCallback = chapterNavigationCallback;
        this.recommendation = recommendation;
    }

    @Override
    public void run() {
        if (chapterNavigationCallback.walletUnlockSheet.isVisible()) {
            chapterNavigationCallback.walletUnlockSheet.dismiss();
        }

        chapterNavigationCallback.feedActivity.forwardExitRecommendation(recommendation);
        // A null recommendation is still forwarded and shown, with an empty algorithm name.
        String algoName = recommendation != null ? recommendation.getAlgoName() : "";
        chapterNavigationCallback.feedActivity.showExitRecommendation(
                recommendation,
                "direct_play_auto_play",
                0,
                "episode",
                "recommendation_popup",
                algoName
        );
    }
}
