package app.persistence.dao;

import java.util.List;

import app.chapter.ProgressEntity;

/**
 * Storage contract for reading progress: save, delete by id, list all, and clear all.
 */
public interface ReaderProgressStore {

    void saveProgress(ProgressEntity progressEntity);

    void deleteProgress(String id);

    List getAllProgress();

    void clearProgress();

}
