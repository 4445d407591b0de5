/*
 * Observes the episode page that ChapterNavigationCallback fetches after an unlock. It stores the
 * page's chapters and previous and next urls, then forwards a book update for the requested
 * chapter.
 */
package com.prinelix.novel;

import androidx.lifecycle.Observer;

import com.prinelix.novel.app.models.BookModel;
import com.prinelix.novel.app.models.ChapterModel;
import com.prinelix.novel.app.models.ChapterModelWrapper;

class ChapterWrapperObserver implements Observer {
    final ChapterNavigationCallback chapterNavigationCallback;
    /**
     * The callback's position; the requested sequence number is chapterNumber - offset + 1, for
     * example 45 - 3 + 1 = 43.
     */
    final int offset;

    ChapterWrapperObserver(ChapterNavigationCallback chapterNavigationCallback, int offset) {
        this.chapterNavigationCallback = chapterNavigationCallback;
        this.offset = offset;
    }

    public void onChapterWrapperLoaded(
            ChapterModelWrapper chapterModelWrapper
    ) {
        // A null wrapper, a null list or an empty list leaves everything unchanged.
        if (chapterModelWrapper != null
                && chapterModelWrapper.getListOfChapters() != null
                && !chapterModelWrapper.getListOfChapters().isEmpty()) {
            // With no current book, the callback's book (the one its unlock sheet was opened for)
            // takes the page.
            BookModel currentBook = chapterNavigationCallback.feedActivity.currentBook != null
                    ? chapterNavigationCallback.feedActivity.currentBook
                    : chapterNavigationCallback.book;
            currentBook.setChapters(
                    chapterModelWrapper.getListOfChapters()
            );
            chapterNavigationCallback.feedActivity.setPendingPrevUrl(
                    chapterModelWrapper.getPrevUrl()
            );
            chapterNavigationCallback.feedActivity.setPendingNextUrl(
                    chapterModelWrapper.getNextUrl()
            );

            String chapterId = "";
            // The loop keeps the last chapter with the requested sequence number; with no match
            // the id stays empty, and the update is still forwarded with that number.
            for (ChapterModel chapter : currentBook.getChapters()) {
                if (chapter.getNaturalSequenceNumber()
                        == chapterNavigationCallback.chapterNumber - offset + 1) {
                    chapterId = chapter.getChapterId();
                }
            }

            chapterNavigationCallback.feedActivity.forwardBookUpdate(
                    currentBook,
                    chapterNavigationCallback.chapterNumber - offset + 1,
                    chapterId
            );
        }
    }

    @Override
    public void onChanged(Object o) {
        // LiveData delivers the value untyped, so it is cast to ChapterModelWrapper here.
        onChapterWrapperLoaded((ChapterModelWrapper) o);
    }
}
