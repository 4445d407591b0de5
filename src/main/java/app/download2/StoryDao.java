package app.download2;

import androidx.lifecycle.LiveData;

import app.reader.state.ReaderState;

import com.prinelix.novel.app.models.StoryModel;

import java.util.List;

public interface StoryDao {

   List getStories(String showId);

   List getAllStories();

   /**
    * Keyed by storyId, not showId; observers are notified when the story changes.
    */
   LiveData observeStory(String storyId);

   void deleteStory(String id);

   void updateStoryStatus(String showId, int status);

   void updateTimestamp(String showId, long timestamp);

   void saveBookmark(ReaderState state);

   void saveStory(String showId, StoryModel story);

   /**
    * Takes a storyId, unlike the showId used by most other methods.
    */
   int getStatus(String storyId);

   ReaderState getBookmark(String showId);
}
