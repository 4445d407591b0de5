/*
 * Posted by ChapterNavigationCallback.onCancel so that the unlock sheet it holds is dismissed on
 * the activity handler's thread.
 */
package com.prinelix.novel;

class DismissSheetRunnable implements Runnable {
    final ChapterNavigationCallback chapterNavigationCallback;

    DismissSheetRunnable(ChapterNavigationCallback chapterNavigationCallback) {
        this.chapterNavigationCallback = chapterNavigationCallback;
    }

    @Override
    public void run() {
        chapterNavigationCallback.walletUnlockSheet.dismiss();
    }
}
