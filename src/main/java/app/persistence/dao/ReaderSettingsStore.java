/*
 * Declares the contract for reader display settings: saving and finding a record, marking a comic
 * released and checking that flag, and updating its type, latest state and tooltip state.
 */
package app.persistence.dao;

import app.chapter.ReaderDisplaySettings;

/**
 * Reader display settings stored per comic in comic_state.
 */
public interface ReaderSettingsStore {
    void saveRecord(ReaderDisplaySettings settings);

    void markReleased(String comicId);

    void updateLatestStateAndType(String comicId, String comicType, String latestState);

    boolean isReleased(String comicId);

    ReaderDisplaySettings findRecord(String bookId);

    void updateTooltipState(String comicId, String tooltipState);
}
