/*
 * Declares reading, bulk-inserting and clearing stored StoryCursor history entries.
 */
package app.persistence.dao;

import app.chapter.StoryCursor;

import java.util.List;

public interface HistoryDao {
   List getAll();

   void insertAll(StoryCursor... cursors);

   void clear();
}
