/*
 * Declares insert, delete by id, clear, and a LiveData query observing ProgressListener entries by
 * id.
 */
package app.persistence.dao;

import androidx.lifecycle.LiveData;

import app.chapter.ProgressListener;

import java.util.List;

public interface ObservableDao {
    void insert(ProgressListener listeners);

    void deleteById(final String item);

    LiveData<List<ProgressListener>> observeById(final String item);

    void clear();
}
