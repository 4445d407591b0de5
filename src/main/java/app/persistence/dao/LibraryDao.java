package app.persistence.dao;

import androidx.lifecycle.LiveData;

import app.chapter.ChapterMetadata;

/**
 * count and rank are boxed Integers and may be null. currentEpisode and time in insertRecord are
 * primitives and cannot be.
 */
public interface LibraryDao {
   void updateCount(String id, Integer count);

   void updateRank(String id, Integer rank);

   void save(ChapterMetadata download);

   int countById(String id);

   void updateProfile(String id, String author, String isChecked);

   String getValue(String bookId);

   void clearAll();

   ChapterMetadata getFirst();

   LiveData observeAll();

   void insertRecord(String id, String totalEpisodes, int currentEpisode, String timeLeft, String status, String label, long time);

   ChapterMetadata findById(String id);
}
