package app.download2;

import androidx.lifecycle.LiveData;

import app.reader.state.ReaderState;

import com.prinelix.novel.app.models.StoryModel;

import java.util.List;

public interface StoryDao {

   List getStories(String showId);

   List getAllStories();

   /**
    * Counts the show's downloads with status 2; observers get the new count after each write.
    */
   LiveData observeDownloadCount(String showId);

   void deleteStory(String id);

   void updateStoryStatus(String showId, int status);

   void updateDownloadedBytes(String id, long downloadedBytes);

   void saveDownload(ReaderState state);

   void saveStory(String showId, StoryModel story);

   /**
    * Takes a storyId, unlike the showId used by most other methods.
    */
   int getStatus(String storyId);

   ReaderState getDownload(String id);
}
