/*
 * Persists per-comic reader state in the comic_state table by mapping ReaderDisplaySettings fields
 * onto columns with different names: title to comic_id, subtitle to latest_comic_state, author to
 * comic_tooltip_state, footer to comic_type, nightMode to readState and autoScroll to
 * releaseState. saveRecord writes a whole row. The update methods and markReleased change single
 * columns of a row that must already exist, because an UPDATE with no matching comic_id does
 * nothing. Writes run through DBUtil.performBlocking inside a transaction and block the caller,
 * while reads run read-only without one. Booleans are stored as 0 or 1.
 */
package app.persistence.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.chapter.ReaderDisplaySettings;

import java.util.Collections;
import java.util.List;

public final class ComicStateDao implements ReaderSettingsStore {
   private final RoomDatabase database;

   /**
    * Binds a ReaderDisplaySettings into the six-placeholder INSERT OR REPLACE below; it is created
    * once in the constructor and reused by each saveRecord call.
    */
   private final EntityInsertAdapter<ReaderDisplaySettings> insertAdapter;

   public ComicStateDao(RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new EntityInsertAdapter<ReaderDisplaySettings>() {
         // Placeholder positions follow the column list in createQuery, so reordering one side
         // without the other writes fields into the wrong columns. Null strings become SQL NULL,
         // not empty text.
         protected void bind(SQLiteStatement statement, ReaderDisplaySettings entity) {
            if (entity.getTitle() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getTitle());
            }

            if (entity.getSubtitle() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getSubtitle());
            }

            if (entity.getAuthor() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getAuthor());
            }

            if (entity.getFooter() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getFooter());
            }

            // Booleans are bound as integers: nightMode true binds 1 into readState and false
            // binds 0, and findRecord turns any nonzero value back into true.
            long _tmp = (long)(entity.isNightMode() ? 1 : 0);
            statement.bindLong(5, _tmp);
            _tmp = (long)(entity.isAutoScroll() ? 1 : 0);
            statement.bindLong(6, _tmp);
         }

         // With INSERT OR REPLACE, a row that collides with an existing key is deleted and written
         // again in full. saveRecord therefore overwrites every column, releaseState included,
         // instead of merging.
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `comic_state` (`comic_id`,`latest_comic_state`,`comic_tooltip_state`,`comic_type`,`readState`,`releaseState`) VALUES (?,?,?,?,?,?)";
         }
      };
   }

   @Override
   public void saveRecord(ReaderDisplaySettings entity) {
      // The false/true arguments ask for a writable connection inside a transaction, and the call
      // returns only after the insert has committed.
      DBUtil.performBlocking(this.database, false, true, (_connection) -> {
         this.insertAdapter.insert(_connection, entity);
         return null;
      });
   }

   @Override
   public void markReleased(String comicId) {
      // releaseState is the column that isReleased reads and that findRecord returns as
      // autoScroll. A null comicId matches no row, since NULL = NULL is never true in SQL.
      DBUtil.performBlocking(this.database, false, true, (_connection) -> {
         // Sets releaseState to 1 for the given comic
         String _sql = " UPDATE comic_state SET releaseState = 1 WHERE comic_id = ?";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         try {
            if (comicId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindText(1, comicId);
            }

            // step runs the update once; matching zero rows is not an error and leaves the table
            // unchanged.
            _stmt.step();
         } finally {
            // Closing in finally releases the prepared statement even when binding or stepping
            // throws.
            _stmt.close();
         }

         return null;
      });
   }

   @Override
   public void updateLatestStateAndType(String comicId, String comicType, String latestState) {
      DBUtil.performBlocking(this.database, false, true, (_connection) -> {
         String _sql = "UPDATE comic_state set latest_comic_state =? , comic_type =? WHERE comic_id =?";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         try {
            // Binding follows the SQL, not the parameter order: latestState fills the first
            // placeholder, comicType the second and comicId the WHERE clause. A call ("c1",
            // "manga", "s2") therefore sets latest_comic_state to s2 and comic_type to manga on
            // row c1.
            if (latestState == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindText(1, latestState);
            }

            if (comicType == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindText(2, comicType);
            }

            if (comicId == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindText(3, comicId);
            }

            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      });
   }

   @Override
   public boolean isReleased(String comicId) {
      // Read-only and outside a transaction, unlike the writes above.
      return DBUtil.performBlocking(this.database, true, false, (_connection) -> {
         String _sql = "SELECT releaseState FROM comic_state WHERE comic_id = ?";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         boolean _found;
         try {
            if (comicId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindText(1, comicId);
            }

            // A missing row counts as not released
            boolean _result;
            if (_stmt.step()) {
               // Only the first column of the first matching row is read, and any nonzero value
               // gives true, so a stored 2 would also count as released.
               int _tmp = (int)_stmt.getLong(0);
               _result = _tmp != 0;
            } else {
               _result = false;
            }

            _found = _result;
         } finally {
            _stmt.close();
         }

         return _found;
      });
   }

   @Override
   public ReaderDisplaySettings findRecord(String comicId) {
      // Returns null when no row has this comic_id; otherwise it fills a new ReaderDisplaySettings
      // from the first matching row.
      return DBUtil.performBlocking(this.database, true, false, (_connection) -> {
         String _sql = "SELECT * FROM comic_state WHERE comic_id =?";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         ReaderDisplaySettings _result;
         try {
            if (comicId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindText(1, comicId);
            }

            // Column positions are looked up by name because SELECT * returns them in table order;
            // a missing column throws instead of reading the wrong field.
            int _cursorIndexOfComicId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comic_id");
            int _cursorIndexOfLatestComicState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latest_comic_state");
            int _cursorIndexOfComicTooltipState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comic_tooltip_state");
            int _cursorIndexOfComicType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comic_type");
            int _cursorIndexOfReadState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readState");
            int _cursorIndexOfReleaseState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "releaseState");
            if (_stmt.step()) {
               _result = new ReaderDisplaySettings();
               String _tmpTitle;
               if (_stmt.isNull(_cursorIndexOfComicId)) {
                  _tmpTitle = null;
               } else {
                  _tmpTitle = _stmt.getText(_cursorIndexOfComicId);
               }

               _result.setTitle(_tmpTitle);
               String _tmpSubtitle;
               if (_stmt.isNull(_cursorIndexOfLatestComicState)) {
                  _tmpSubtitle = null;
               } else {
                  _tmpSubtitle = _stmt.getText(_cursorIndexOfLatestComicState);
               }

               _result.setSubtitle(_tmpSubtitle);
               String _tmpAuthor;
               if (_stmt.isNull(_cursorIndexOfComicTooltipState)) {
                  _tmpAuthor = null;
               } else {
                  _tmpAuthor = _stmt.getText(_cursorIndexOfComicTooltipState);
               }

               _result.setAuthor(_tmpAuthor);
               String _tmpFooter;
               if (_stmt.isNull(_cursorIndexOfComicType)) {
                  _tmpFooter = null;
               } else {
                  _tmpFooter = _stmt.getText(_cursorIndexOfComicType);
               }

               _result.setFooter(_tmpFooter);
               // SQLite returns 0 from its integer getter for a NULL column, so a NULL readState
               // reads back as nightMode false rather than failing.
               int _tmp = (int)_stmt.getLong(_cursorIndexOfReadState);
               _result.setNightMode(_tmp != 0);
               _tmp = (int)_stmt.getLong(_cursorIndexOfReleaseState);
               boolean _tmpAutoScroll;
               if (_tmp != 0) {
                  _tmpAutoScroll = true;
               } else {
                  _tmpAutoScroll = false;
               }

               _result.setAutoScroll(_tmpAutoScroll);
            } else {
               _result = null;
            }
         } finally {
            _stmt.close();
         }

         return _result;
      });
   }

   @Override
   public void updateTooltipState(String comicId, String comicTooltipState) {
      DBUtil.performBlocking(this.database, false, true, (_connection) -> {
         // Only comic_tooltip_state changes, and findRecord returns it as author. releaseState,
         // which isReleased reads, is left as it is.
         String _sql = "UPDATE comic_state set comic_tooltip_state =?  WHERE comic_id =?";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         try {
            if (comicTooltipState == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindText(1, comicTooltipState);
            }

            if (comicId == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindText(2, comicId);
            }

            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      });
   }

   /**
    * Reports an empty list, since every column here is bound directly as text or as a 0/1 integer
    * with no type converter.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }
}
