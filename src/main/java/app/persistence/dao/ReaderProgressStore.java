package app.persistence.dao;

import java.util.List;

import app.chapter.ProgressEntity;

/**
 * Storage contract for saved searches: save, delete by entity id, list, and clear all.
 */
public interface ReaderProgressStore {

    void saveSearch(ProgressEntity progressEntity);

    void deleteSearch(String id);

    List getSavedSearches();

    void clearSearches();

}
