package app.persistence.dao;

import app.chapter.ReaderDisplaySettings;

/**
 * Reader display settings stored per book. Several methods also narrow by chapter id.
 */
public interface ReaderSettingsStore {
    void saveRecord(ReaderDisplaySettings settings);

    void clearBook(String bookId);

    void updateCategory(String bookId, String chapterId, String category);

    boolean hasCompleted(String bookId);

    ReaderDisplaySettings findRecord(String bookId);

    void markCompleted(String bookId, String chapterId);
}
