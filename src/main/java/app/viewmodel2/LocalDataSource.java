/*
 * Gathers the app's local storage calls in one place. Most methods forward to a single DAO or
 * store taken from the injected PrineLixDatabase, then either return its result or post it into a
 * LiveData, and a few build entity objects field by field before saving them. Other methods read
 * from outside the database: a MediaStore audio query and a count of files in the WhatsApp audio
 * folder. Reader chapter entries are keyed by an id plus an integer action or category, and
 * several methods combine a lookup with a delete and an insert on that key.
 */
package app.viewmodel2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chapter.ChapterInfo;
import app.chapter.ChapterMetadata;
import app.chapter.ChapterProgressState;
import app.chapter.ProgressEntity;
import app.chapter.ProgressListener;
import app.chapter.ReaderDisplaySettings;
import app.chapter.ShowPlaybackState;
import app.chapter.StoryBookmark;
import app.chapter.StoryCursor;
import app.reader.state.ReaderState;

import com.prinelix.novel.app.AppConfig;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.ads.model.RewardedAdResponseWrapper;
import com.prinelix.novel.app.mobile.events.SingleLiveEvent;
import com.prinelix.novel.app.mobile.persistence.entities.PrineLixDatabase;
import com.prinelix.novel.app.models.LocalAudioModel;
import com.prinelix.novel.app.models.LocalConfigEntity;
import com.prinelix.novel.app.models.QueryAutoSuggestSearchModel;
import com.prinelix.novel.app.models.SearchModel;
import com.prinelix.novel.app.models.StoryModel;
import com.prinelix.novel.app.shared.CommonLib;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlinx.coroutines.flow.Flow;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Thin wrapper over the PrineLixDatabase DAOs. database is filled by DatabaseInjector after
 * construction, so calls made before that throw NullPointerException.
 */
public class LocalDataSource extends BaseRepository {

    PrineLixDatabase database;

    /**
     * Posts null when there is no entry or the first entry is null. Otherwise it posts the first
     * entry of a second query for the same key. Any exception is recorded to Crashlytics and
     * nothing is posted.
     */
    public void postFirstEntry(MutableLiveData liveData, String entityId, int action) {
        try {
            List entries = database.getReaderChapterDao().getChapters(entityId, action);
            if (entries == null || entries.size() <= 0 || entries.get(0) == null) {
                liveData.postValue(null);
                return;
            }
            // The posted value comes from this second query, and if it returns an empty list, no
            // value is posted at all.
            List latest = database.getReaderChapterDao().getChapters(entityId, action);
            if (latest != null && latest.size() > 0) {
                liveData.postValue((ChapterInfo) latest.get(0));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns the DAO's Flow for the id and action key, whereas listActions returns a list
     * straight away.
     */
    public Flow getItemByCount(String entityId, int action) {
        return database.getReaderChapterDao().getChapter(entityId, action);
    }

    public void postCount(String entityId, int action, MutableLiveData liveData) {
        // Posts the number of entries for the key, boxed as an Integer, so an empty result list
        // posts 0.
        liveData.postValue(database.getReaderChapterDao().getChapters(entityId, action).size());
    }

    public List getListFor(String showId) {
        return database.getStoryDao().getStories(showId);
    }

    public void updateLatestSubtitleId(String bookId, Integer latestSubtitleId) {
        database.getLibraryDao().updateLatestSubtitleId(bookId, latestSubtitleId);
    }

    public void updateStory(String id, StoryModel model) {
        database.getStoryDao().saveStory(id, model);
    }

    public void postShowById(MutableLiveData liveData, String id) {
        liveData.postValue(database.getItemDao().findById(id));
    }

    public void postAllItems(MutableLiveData liveData) {
        liveData.postValue(database.getStoryDao().getAllStories());
    }

    public LiveData observeDownloadCount(String showId) {
        return database.getStoryDao().observeDownloadCount(showId);
    }

    public void updateDownloadedBytes(String id, long downloadedBytes) {
        database.getStoryDao().updateDownloadedBytes(id, downloadedBytes);
    }

    public ReaderState getDownload(String id) {
        return database.getStoryDao().getDownload(id);
    }

    /**
     * Removes a saved query by id from the same DAO that saveSearchQuery writes to and observeItem
     * watches.
     */
    public void deleteQuery(String id) {
        database.getObservableDao().deleteById(id);
    }

    public List getProgressByBook(String bookId) {
        return database.getReaderProgressDao().getProgressByBook(bookId);
    }

    /**
     * Runs raw SQL on the writable database instead of going through a DAO, deleting every row of
     * feed_table. Failures are only logged under the LocalDataSource tag, so callers cannot tell
     * whether the delete happened.
     */
    public void clearFeedCache() {
        try {
            database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM feed_table");
        } catch (Exception e) {
            Log.e("LocalDataSource", "Error clearing feed cache: " + e.getMessage());
        }
    }

    public void removeStory(String id) {
        database.getStoryDao().deleteStory(id);
    }

    /**
     * The DAO takes bookId before isPreview, so the arguments are reordered on the way through.
     */
    public void saveReadingState(String chapterId, Boolean isPreview, String bookId, boolean isPreviewEpisode, boolean isPreviewEpisodeCompleted, int lastReadFrame, String completionPercentage, String componentType, String episodeType) {
        database.getReaderProgressDao().saveReadingState(chapterId, bookId, isPreview, isPreviewEpisode, isPreviewEpisodeCompleted, lastReadFrame, completionPercentage, componentType, episodeType);
    }

    public void updateLatestAudioId(String bookId, Integer latestAudioId) {
        database.getLibraryDao().updateLatestAudioId(bookId, latestAudioId);
    }

    public void insertAll(ChapterInfo... entries) {
        database.getReaderChapterDao().insertAll(entries);
    }

    public List listActions(String entityId, int action) {
        return database.getReaderChapterDao().getChapters(entityId, action);
    }

    public void clearQueries() {
        database.getObservableDao().clear();
    }

    /**
     * Package-private helper that returns true only when the DAO returns a non-empty list for the
     * id and action, so a null result counts as no entry.
     */
    boolean hasEntry(String id, int count) {
        List list = database.getReaderChapterDao().getChapters(id, count);
        return list != null && list.size() > 0;
    }

    public ChapterProgressState findCompletedPreview(String bookId) {
        return database.getReaderProgressDao().findCompletedPreview(bookId);
    }

    /**
     * The DAO takes the comic type before the latest state, the reverse of this signature.
     */
    public void updateComicState(String comicId, String latestState, String comicType) {
        database.getReaderSettingsStore().updateLatestStateAndType(comicId, comicType, latestState);
    }

    public void updateComicTooltipState(String comicId, String tooltipState) {
        database.getReaderSettingsStore().updateTooltipState(comicId, tooltipState);
    }

    /**
     * Search results saved by saveSearchResult live in the reader progress store, apart from the
     * typed queries that saveSearchQuery keeps.
     */
    public void deleteSearchEntry(String id) {
        database.getReaderProgressStore().deleteSearch(id);
    }

    public void updateLatestChapter(String bookId, String chapterId, int seqNo, String chapterTitle, String episodeType, String preferenceType) {
        // The current wall-clock time is added as the DAO's last argument to stamp the update.
        database.getLibraryDao().updateLatestChapter(bookId, chapterId, seqNo, chapterTitle, episodeType, preferenceType, System.currentTimeMillis());
    }

    public List<ShowPlaybackState> getAllShows() {
        return database.getItemDao().getAll();
    }

    /**
     * Replaces the stored schedule. The history table is cleared first, then each story is wrapped
     * in a StoryCursor whose title is the show id and whose current index is its list position.
     * For example, [A, B] gives cursors with indexes 0 and 1.
     */
    public void saveSchedule(List list) {
        database.getHistoryDao().clear();
        ArrayList list2 = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            StoryModel sm = (StoryModel) list.get(i);
            StoryCursor storyCursor = new StoryCursor();
            storyCursor.title = sm.getShowId();
            storyCursor.story = sm;
            storyCursor.setCurrentIndex(i);
            list2.add(storyCursor);
        }
        // The array is sized to the input list, which matches list2's size, so toArray fills it in
        // place.
        database.getHistoryDao().insertAll((StoryCursor[]) list2.toArray(new StoryCursor[list.size()]));
    }

    public void updateBookEpisodeType(String bookId, String episodeType, String preferenceType) {
        database.getLibraryDao().updateEpisodeType(bookId, episodeType, preferenceType);
    }

    public int updateEpisodeType(String chapterId, String bookId, String episodeType, String preferenceType) {
        return database.getReaderProgressDao().updateEpisodeType(chapterId, bookId, episodeType, preferenceType);
    }

    /**
     * Queries MediaStore for external audio sorted by title, ascending, and builds a
     * LocalAudioModel for each track. The cursor is closed in finally even if a read throws.
     */
    public List getLocalAudioFiles() {
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = RadioLyApplication.getInstance2().getContentResolver();
            ArrayList audioList = new ArrayList();
            // The selection is_music != 0 keeps only rows flagged as music, and the null
            // projection returns every column.
            cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "is_music!= 0", null, "title ASC");
            // A null or empty cursor leaves the list empty, so an empty list is returned.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex("_data"));
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String album = cursor.getString(cursor.getColumnIndex("album"));
                    String artist = cursor.getString(cursor.getColumnIndex("artist"));
                    long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                    // Tracks shorter than ten seconds are skipped
                    if (duration >= 10000) {
                        // Bytes become whole mebibytes by integer division, so a 5,500,000-byte
                        // file gives 5 and anything under 1048576 bytes gives 0.
                        long sizeMb = cursor.getLong(cursor.getColumnIndex("_size")) / 1048576;
                        // Duration is converted from milliseconds to seconds for
                        // formatElapsedTime, so 185000 ms becomes 185 s, shown as minutes and
                        // seconds. The last argument is always false.
                        audioList.add(new LocalAudioModel(path, title, album, artist, DateUtils.formatElapsedTime(duration / 1000), CommonLib.isStoryUploaded(path), sizeMb, false));
                    }
                }
            }
            return audioList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void saveSearchQuery(QueryAutoSuggestSearchModel queryAutoSuggestSearchModel) {
        // Stores the query keyed by its own text, with the current time in milliseconds as a
        // string, so saving the same query again reuses the same key.
        database.getObservableDao().insert(new ProgressListener(queryAutoSuggestSearchModel.getQuery(), String.valueOf(System.currentTimeMillis()), queryAutoSuggestSearchModel));
    }

    /**
     * The DAO takes bookId before lastReadFrame, so those two arguments swap positions.
     */
    public void updateReadingProgress(String chapterId, Integer lastReadFrame, String bookId, String episodeType, String completionPercentage) {
        database.getReaderProgressDao().updateReadingProgress(chapterId, bookId, lastReadFrame, episodeType, completionPercentage);
    }

    public void postRecentEpisodeCount(SingleLiveEvent liveEvent, String showId) {
        liveEvent.postValue(database.getItemDao().countById(showId));
    }

    /**
     * Counts the entries, subfolders included, directly inside the WhatsApp Audio folder on
     * external storage. It returns 0 when the path is not a directory or list() returns null.
     */
    public int countWhatsAppAudio() {
        File whatsAppAudioFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Audio");
        String[] names = whatsAppAudioFiles.isDirectory() ? whatsAppAudioFiles.list() : null;
        return names != null ? names.length : 0;
    }

    public void updateLevel(String id, int level) {
        database.getStoryDao().updateStoryStatus(id, level);
    }

    public Map getCompletionMap(String bookId) {
        return database.getReaderProgressDao().getCompletionMap(bookId);
    }

    public Map getMapForList(List list, int pos) {
        return database.getReaderChapterDao().getBookChapterMap(list, pos);
    }

    /**
     * The argument must really be a MutableLiveData because it is cast before posting. With no
     * bookmarks nothing is posted, and observers keep their earlier value.
     */
    public void postLatestStory(LiveData liveData, String showId) {
        List bookmarks = database.getShowListDao().findOfflineShows(showId);
        if (bookmarks != null && bookmarks.size() > 0) {
            ((MutableLiveData) liveData).postValue(((StoryBookmark) bookmarks.get(0)).getStory());
        }
    }

    /**
     * Deletes the entries matching id and action.
     */
    public void deleteActions(String entityId, int action) {
        database.getReaderChapterDao().deleteActions(entityId, action);
    }

    public ChapterMetadata getReaderBook(String bookId) {
        return database.getLibraryDao().findById(bookId);
    }

    public void clearReadingProgress() {
        database.getReaderProgressDao().deleteAll();
    }

    public List getNonPreviewProgress(String bookId) {
        return database.getReaderProgressDao().getNonPreviewProgress(bookId);
    }

    /**
     * Maps each saved ProgressEntity to its SearchModel in store order. When nothing is saved it
     * returns an empty list, not null.
     */
    public List<SearchModel> getSearchHistory() {
        List<SearchModel> list = new ArrayList(0);
        List<ProgressEntity> entities = database.getReaderProgressStore().getSavedSearches();
        if (entities != null && entities.size() > 0) {
            for (ProgressEntity entity : entities) {
                list.add(entity.getSearchModel());
            }
        }
        return list;
    }

    public List getEpisodesForShow(String showId) {
        return database.getShowListDao().findShows(showId);
    }

    public ChapterProgressState findProgress(String bookId, String chapterId) {
        return database.getReaderProgressDao().findProgress(bookId, chapterId);
    }

    /**
     * Returns the stories in the order the history DAO's getAll gives them. saveSchedule stored
     * each one's list position as its current index.
     */
    public List getScheduledStories() {
        ArrayList list = new ArrayList();
        for (StoryCursor storyCursor : (List<StoryCursor>) database.getHistoryDao().getAll()) {
            list.add(storyCursor.story);
        }
        return list;
    }

    /**
     * ChapterMetadata's fields do not follow reader_book's columns, so each value goes to the
     * field bound to its column: bookId to title, latestChapId to author, latestChapTitle to
     * coverUrl, latestSeqNo to pageCount, episodeType to genre, preferenceType to language,
     * latestSubtitleId to rank, latestAudioId to rating, coverUrl to summary, latestComicTitle to
     * description.
     */
    public void saveReaderBook(String bookId, String latestChapId, int latestSeqNo, String latestChapTitle, String episodeType, String preferenceType, Integer latestSubtitleId, Integer latestAudioId, String coverUrl, String latestComicTitle) {
        ChapterMetadata userModel = new ChapterMetadata();
        userModel.setTitle(bookId);
        userModel.setAuthor(latestChapId);
        userModel.setCoverUrl(latestChapTitle);
        userModel.setPageCount(latestSeqNo);
        userModel.setGenre(episodeType);
        userModel.setLanguage(preferenceType);
        userModel.setTimestamp(System.currentTimeMillis());
        userModel.setRank(latestSubtitleId);
        userModel.setRating(latestAudioId);
        userModel.setSummary(coverUrl);
        userModel.setDescription(latestComicTitle);
        database.getLibraryDao().save(userModel);
    }

    public void saveDownload(ReaderState readerState) {
        database.getStoryDao().saveDownload(readerState);
    }

    /**
     * Any category other than 7 inserts a new ChapterInfo built from the category and the id.
     */
    public void saveEntry(int category, String id) {
        // Category 7 removes the category-3 entry instead of adding a new one
        if (category == 7) {
            database.getReaderChapterDao().deleteActions(id, 3);
        } else {
            database.getReaderChapterDao().insert(new ChapterInfo(category, id));
        }
    }

    public void saveSearchResult(SearchModel searchModel) {
        // A null model is ignored. Any other model is saved keyed by its entity id, with the fixed
        // value 2.
        if (searchModel != null) {
            database.getReaderProgressStore().saveSearch(new ProgressEntity(searchModel, searchModel.getEntityId(), 2));
        }
    }

    public int getLastReadFrame(String chapterId) {
        return database.getReaderProgressDao().getLastReadFrame(chapterId);
    }

    public void clearSearchHistory() {
        database.getReaderProgressStore().clearSearches();
    }

    public ReaderDisplaySettings getComicState(String comicId) {
        return database.getReaderSettingsStore().findRecord(comicId);
    }

    public void markAllAutoPlayed() {
        database.getAutoPlayApi().markAllPlayed();
    }

    public ChapterMetadata getLastUpdatedBook() {
        return database.getLibraryDao().getLastUpdatedBook();
    }

    /**
     * Maps comicId to the record's title, latestState to its subtitle and comicType to its footer
     * before saving.
     */
    public void saveComicState(String comicId, String latestState, String comicType) {
        ReaderDisplaySettings collectionModel = new ReaderDisplaySettings();
        collectionModel.setTitle(comicId);
        collectionModel.setSubtitle(latestState);
        collectionModel.setFooter(comicType);
        database.getReaderSettingsStore().saveRecord(collectionModel);
    }

    public void clearReaderBooks() {
        database.getLibraryDao().clearAll();
    }

    public void insertEntry(ChapterInfo chapterInfo) {
        database.getReaderChapterDao().insert(chapterInfo);
    }

    /**
     * Sets created and updated to the current time using two separate clock reads.
     * getCachedRewardedAd reads these records back by key and parses data as JSON.
     */
    public void saveConfig(String key, String data) {
        LocalConfigEntity localConfigEntity = new LocalConfigEntity();
        localConfigEntity.setId(key);
        localConfigEntity.setData(data);
        localConfigEntity.setCreated(System.currentTimeMillis());
        localConfigEntity.setUpdated(System.currentTimeMillis());
        database.getLocalConfigStore().saveConfig(localConfigEntity);
    }

    /**
     * Returns the episode count that the show list DAO reports for the key.
     */
    public Integer getSequenceNumber(String key) {
        return database.getShowListDao().getEpisodeCount(key);
    }

    public LiveData observeItem(String key) {
        return database.getObservableDao().observeById(key);
    }

    /**
     * Keeps one category-4 entry per id, with the count stored as its duration: an existing entry
     * is deleted before the new one is inserted. For example, saving 3 and then 5 for the same id
     * leaves one entry with duration 5.
     */
    public void saveEntryWithCount(String id, int count) {
        ChapterInfo chapterInfo = new ChapterInfo(4, id);
        chapterInfo.setDuration(count);
        // The lookup runs first so that the delete is only issued when an entry already exists.
        if (hasEntry(id, 4)) {
            database.getReaderChapterDao().deleteActions(id, 4);
        }
        database.getReaderChapterDao().insert(chapterInfo);
    }

    public ShowPlaybackState getShowById(String id) {
        return database.getItemDao().findById(id);
    }

    public void saveEpisodeState(String chapterId, Boolean isCompleted, String bookId) {
        // The DAO takes bookId before isCompleted.
        database.getReaderProgressDao().updateCompleted(chapterId, bookId, isCompleted);
    }

    /**
     * Builds a ChapterProgressState from the arguments and inserts it. Nullable Integer and
     * Boolean arguments are stored as given.
     */
    public void insertProgress(String chapterId, Integer position, String comicId, Boolean completed, Boolean locked, String episodeType, String preferenceType, String completionPercentage) {
        ChapterProgressState state = new ChapterProgressState();
        state.setChapterId(chapterId);
        state.setPosition(position);
        state.setComicId(comicId);
        state.setCompleted(completed);
        state.setLocked(locked);
        state.setEpisodeType(episodeType);
        state.setPreferenceType(preferenceType);
        state.setCompletionPercentage(completionPercentage);
        database.getReaderProgressDao().insertProgress(state);
    }

    public LiveData observeLastReadBook() {
        return database.getLibraryDao().observeLastReadBook();
    }

    public int getLatestSeqNo(String bookId) {
        return database.getLibraryDao().getLatestSeqNo(bookId);
    }

    public void markComicReleased(String comicId) {
        database.getReaderSettingsStore().markReleased(comicId);
    }

    /**
     * Returns null when no entry is stored or when reading or parsing throws. Failures are passed
     * to Crashlytics.
     */
    public RewardedAdResponseWrapper getCachedRewardedAd(String key) {
        try {
            LocalConfigEntity localConfigEntity = database.getLocalConfigStore().findConfig(key);
            if (localConfigEntity != null) {
                // Gson parses the data string stored by saveConfig into a
                // RewardedAdResponseWrapper.
                return AppConfig.getGson().fromJson(localConfigEntity.getData(), RewardedAdResponseWrapper.class);
            }
            return null;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    public boolean isChapterCompleted(String chapterId) {
        return database.getReaderProgressDao().isCompleted(chapterId);
    }

    public String getLatestChapterId(String bookId) {
        return database.getLibraryDao().getLatestChapterId(bookId);
    }

    public int getDownloadStatus(String key) {
        return database.getStoryDao().getStatus(key);
    }

    public boolean isComicReleased(String comicId) {
        return database.getReaderSettingsStore().isReleased(comicId);
    }
}
