/*
 * Declares ShowPlaybackState lookups: all of them, one by id, a count by id.
 */
package app.persistence.dao;

import app.chapter.ShowPlaybackState;

import java.util.List;

public interface ItemDao {
    List<ShowPlaybackState> getAll();
    ShowPlaybackState findById(String id);
    int countById(String id);
}
