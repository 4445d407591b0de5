package app.persistence.dao;

import app.chapter.ChapterProgressState;

import java.util.List;
import java.util.Map;

/**
 * Reading progress per chapter of a comic: what has been read, how far, and which previews are
 * done. ComicReaderProgressDao is its Room implementation.
 */
public interface ReaderProgressDao {
    void insertProgress(ChapterProgressState entry);

    void saveReadingState(String chapterId, String bookId, boolean isPreview, boolean isPreviewEpisode,
                          boolean isPreviewEpisodeCompleted, int lastReadFrame, String completionPercentage,
                          String componentType, String episodeType);

    ChapterProgressState findProgress(String bookId, String chapterId);

    int getLastReadFrame(String chapterId);

    Map<String, Boolean> getCompletionMap(String bookId);

    void setPreviewEpisodeCompleted(String chapterId, String bookId, boolean completed);

    ChapterProgressState findCompletedPreview(String bookId);

    List<ChapterProgressState> getNonPreviewProgress(String bookId);

    List<ChapterProgressState> getProgressByBook(String bookId);

    int updateCompleted(String chapterId, String bookId, boolean isCompleted);

    int updateEpisodeType(String chapterId, String bookId, String episodeType, String preferenceType);

    void updateReadingProgress(String chapterId, String bookId, int lastReadFrame, String episodeType,
                               String completionPercentage);

    boolean isCompleted(String chapterId);

    void deleteAll();
}
