package com.prinelix.novel;

import er.j0_2;

import java.util.List;

import app.tooltip.ListUtils;

import ur.l;

/**
 * Works like the navigation callback's chapter list handler, but writes to the activity's current
 * book instead of a stored book.
 */
class ChapterListSetter implements l {
    final FeedActivity feedActivity;
    final int sequenceNumber;
    final String chapterId;

    ChapterListSetter(FeedActivity feedActivity, int sequenceNumber, String chapterId) {
        this.feedActivity = feedActivity;
        this.sequenceNumber = sequenceNumber;
        this.chapterId = chapterId;
    }

    public j0_2 onChaptersFetched(List list) {
        int selectedIndex = ListUtils.findChapterIndex(sequenceNumber, chapterId, list);
        // The index is looked up before the current book's list is replaced, and playback starts
        // from the fetched list.
        feedActivity.currentBook.setChapters(list);
        FeedActivity.getPlayerHelper(feedActivity).playChapterAt(feedActivity.currentBook, list, selectedIndex);
        feedActivity.hideLoaderDelayed(0L);
        return null;
    }

    @Override
    public Object invoke(Object p1) {
        return onChaptersFetched((List) p1);
    }
}
