package app.persistence.dao;

import androidx.lifecycle.LiveData;

import app.chapter.ChapterMetadata;

/**
 * latestAudioId and latestSubtitleId are boxed Integers and may be null. latestSeqNo and
 * lastUpdated in updateLatestChapter are primitives and cannot be.
 */
public interface LibraryDao {
   void updateLatestAudioId(String bookId, Integer latestAudioId);

   void updateLatestSubtitleId(String bookId, Integer latestSubtitleId);

   void save(ChapterMetadata download);

   int getLatestSeqNo(String bookId);

   void updateEpisodeType(String bookId, String episodeType, String preferenceType);

   String getLatestChapterId(String bookId);

   void clearAll();

   ChapterMetadata getLastUpdatedBook();

   LiveData observeLastReadBook();

   void updateLatestChapter(String bookId, String latestChapId, int latestSeqNo, String latestChapTitle, String episodeType, String preferenceType, long lastUpdated);

   ChapterMetadata findById(String id);
}
