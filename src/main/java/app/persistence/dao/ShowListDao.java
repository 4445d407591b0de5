/*
 * Declares show lookups by id, offline-only lookups, and a book's episode count.
 */
package app.persistence.dao;

import java.util.List;

public interface ShowListDao {
   List findOfflineShows(String id);

   List findShows(String id);

   Integer getEpisodeCount(String bookId);
}
