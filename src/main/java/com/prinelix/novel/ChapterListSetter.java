/*
 * Works like the navigation callback's chapter-list handler, but the fetched list goes onto the
 * activity's current book: find the chapter by sequence number and id, store the list, play from
 * that index, and hide the loader with no delay.
 */
package com.prinelix.novel;

import kotlin.Unit;

import java.util.List;

import app.tooltip.ListUtils;

import kotlin.jvm.functions.Function1;

class ChapterListSetter implements Function1 {
    final FeedActivity feedActivity;
    final int sequenceNumber;
    final String chapterId;

    ChapterListSetter(FeedActivity feedActivity, int sequenceNumber, String chapterId) {
        this.feedActivity = feedActivity;
        this.sequenceNumber = sequenceNumber;
        this.chapterId = chapterId;
    }

    public Unit onChaptersFetched(List list) {
        int selectedIndex = ListUtils.findChapterIndex(sequenceNumber, chapterId, list);
        feedActivity.currentBook.setChapters(list);
        feedActivity.getPlayerHelper().playChapterAt(feedActivity.currentBook, list, selectedIndex);
        feedActivity.hideLoaderDelayed(0L);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1) {
        // Kotlin calls this with an untyped argument; it must be a List for the cast to succeed.
        return onChaptersFetched((List) p1);
    }
}
