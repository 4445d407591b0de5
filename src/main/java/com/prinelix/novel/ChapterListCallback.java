/*
 * Receives a fetched chapter list as a Kotlin callback, stores it on the navigation callback's
 * book, starts playback at the chapter matching the saved sequence number and id, and then hides
 * the loader.
 */
package com.prinelix.novel;

import kotlin.Unit;

import java.util.List;

import app.tooltip.ListUtils;

import kotlin.jvm.functions.Function1;

class ChapterListCallback implements Function1 {
    final ChapterNavigationCallback chapterNavigationCallback;
    final int sequenceNumber;
    final String chapterId;

    ChapterListCallback(ChapterNavigationCallback chapterNavigationCallback, int sequenceNumber, String chapterId) {
        this.chapterNavigationCallback = chapterNavigationCallback;
        this.sequenceNumber = sequenceNumber;
        this.chapterId = chapterId;
    }

    public Unit onChaptersFetched(List list) {
        // The index is looked up in the same list that is then stored and played, so playChapterAt
        // gets an index into exactly that list.
        int selectedIndex = ListUtils.findChapterIndex(sequenceNumber, chapterId, list);
        chapterNavigationCallback.book.setChapters(list);
        chapterNavigationCallback.feedActivity.getPlayerHelper().playChapterAt(chapterNavigationCallback.book, list, selectedIndex);
        chapterNavigationCallback.feedActivity.hideLoaderDelayed(0L);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1) {
        return onChaptersFetched((List) p1);
    }
}
