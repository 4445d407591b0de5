/*
 * Keeps show playback records in show_table, mapping ShowPlaybackState fields onto columns with
 * different names: label to show_id, position to available_offline, total to recent_episode_count,
 * lastUpdated to time and visible to first_source_saved. The min model and top source are
 * serialized to text by two converter instances the DAO owns. Both reading queries keep only rows
 * where available_offline is 1, so a record is listed or found by id only when its position is 1.
 * Private helpers map rows on a connection that getAll and findById open read-only through
 * DBUtil.performBlocking.
 */
package app.persistence.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.prinelix.novel.app.mobile.persistence.converters.ShowMinModelConverter;
import com.prinelix.novel.app.mobile.persistence.converters.TopSourceModelConverter;

import app.chapter.ShowPlaybackState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShowTableDao implements ItemDao {
   private final RoomDatabase database;

   /**
    * One instance of each converter serves both binding and reading, so what serialize writes must
    * be text that deserialize accepts.
    */
   private final ShowMinModelConverter minModelConverter = new ShowMinModelConverter();

   private final TopSourceModelConverter topSourceConverter = new TopSourceModelConverter();

   private final EntityInsertAdapter<ShowPlaybackState> insertAdapter;

   public ShowTableDao(RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new EntityInsertAdapter<ShowPlaybackState>() {
         // Fills seven placeholders in the column order of createQuery. showMinModel and label are
         // read as fields, the rest through getters.
         protected void bind(SQLiteStatement statement, ShowPlaybackState entity) {
            String _tmp = ShowTableDao.this.minModelConverter.serialize(entity.showMinModel);
            if (_tmp == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, _tmp);
            }

            if (entity.label == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.label);
            }

            // position is written into available_offline, the column both queries filter on. A
            // show saved with position 1 is returned by getAll and findById, while one saved with
            // 0 is not.
            statement.bindLong(3, (long)entity.getPosition());
            statement.bindLong(4, (long)entity.getTotal());
            statement.bindLong(5, entity.getLastUpdated());
            _tmp = ShowTableDao.this.topSourceConverter.serialize(entity.getTopSource());
            if (_tmp == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, _tmp);
            }

            // visible is stored as 1 or 0 in first_source_saved and read back as true for any
            // nonzero value.
            long _tmpVisible = (long)(entity.isVisible() ? 1 : 0);
            statement.bindLong(7, _tmpVisible);
         }

         protected String createQuery() {
            // A row that conflicts with an existing key is replaced whole rather than updated
            // column by column.
            return "INSERT OR REPLACE INTO `show_table` (`show_min_model`,`show_id`,`available_offline`,`recent_episode_count`,`time`,`first_top_source`,`first_source_saved`) VALUES (?,?,?,?,?,?,?)";
         }
      };
   }

   /**
    * Must be given a connection from performBlocking; it prepares, reads and closes its own
    * statement but never opens a connection itself.
    */
   private List queryAvailableShows(SQLiteConnection _connection) {
      String _sql = "SELECT * FROM show_table WHERE available_offline = 1";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List _list;
      try {
         // Indices are found by name because SELECT * takes its column order from the table
         // definition.
         int _cursorIndexOfShowMinModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_min_model");
         int _cursorIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_id");
         int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "available_offline");
         int _cursorIndexOfTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recent_episode_count");
         int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
         int _cursorIndexOfTopSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_top_source");
         int _cursorIndexOfVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_source_saved");
         List<ShowPlaybackState> _result = new ArrayList();

         // Steps until no row is left, so when no show is offline the result is an empty list.
         while(true) {
            if (!_stmt.step()) {
               _list = _result;
               break;
            }

            ShowPlaybackState _item = new ShowPlaybackState();
            String _tmp;
            if (_stmt.isNull(_cursorIndexOfShowMinModel)) {
               _tmp = null;
            } else {
               _tmp = _stmt.getText(_cursorIndexOfShowMinModel);
            }

            _item.showMinModel = this.minModelConverter.deserialize(_tmp);
            if (_stmt.isNull(_cursorIndexOfLabel)) {
               _item.label = null;
            } else {
               _item.label = _stmt.getText(_cursorIndexOfLabel);
            }

            // Because SQLite's integer getter returns 0 for NULL, a NULL in any of these integer
            // columns reads as 0 before being cast to int.
            int _tmpPosition = (int)_stmt.getLong(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            int _tmpTotal = (int)_stmt.getLong(_cursorIndexOfTotal);
            _item.setTotal(_tmpTotal);
            long _tmpLastUpdated = _stmt.getLong(_cursorIndexOfLastUpdated);
            _item.setLastUpdated(_tmpLastUpdated);
            String _tmp_1;
            if (_stmt.isNull(_cursorIndexOfTopSource)) {
               _tmp_1 = null;
            } else {
               _tmp_1 = _stmt.getText(_cursorIndexOfTopSource);
            }

            _item.setTopSource(this.topSourceConverter.deserialize(_tmp_1));
            int _tmp_2 = (int)_stmt.getLong(_cursorIndexOfVisible);
            boolean _tmpVisible;
            if (_tmp_2 != 0) {
               _tmpVisible = true;
            } else {
               _tmpVisible = false;
            }

            _item.setVisible(_tmpVisible);
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }

      return _list;
   }

   /**
    * Same mapping as queryAvailableShows, but for one row. Returns null when no offline row has
    * this show_id; otherwise only the first matching row is used.
    */
   private ShowPlaybackState queryShowById(String showId, SQLiteConnection _connection) {
      String _sql = "SELECT * FROM show_table where show_id = ? AND available_offline = 1";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      ShowPlaybackState _result;
      try {
         if (showId == null) {
            _stmt.bindNull(1);
         } else {
            _stmt.bindText(1, showId);
         }

         int _cursorIndexOfShowMinModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_min_model");
         int _cursorIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_id");
         int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "available_offline");
         int _cursorIndexOfTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recent_episode_count");
         int _cursorIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
         int _cursorIndexOfTopSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_top_source");
         int _cursorIndexOfVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_source_saved");
         if (_stmt.step()) {
            _result = new ShowPlaybackState();
            String _tmp;
            if (_stmt.isNull(_cursorIndexOfShowMinModel)) {
               _tmp = null;
            } else {
               _tmp = _stmt.getText(_cursorIndexOfShowMinModel);
            }

            _result.showMinModel = this.minModelConverter.deserialize(_tmp);
            if (_stmt.isNull(_cursorIndexOfLabel)) {
               _result.label = null;
            } else {
               _result.label = _stmt.getText(_cursorIndexOfLabel);
            }

            int _tmpPosition = (int)_stmt.getLong(_cursorIndexOfPosition);
            _result.setPosition(_tmpPosition);
            int _tmpTotal = (int)_stmt.getLong(_cursorIndexOfTotal);
            _result.setTotal(_tmpTotal);
            long _tmpLastUpdated = _stmt.getLong(_cursorIndexOfLastUpdated);
            _result.setLastUpdated(_tmpLastUpdated);
            String _tmp_1;
            if (_stmt.isNull(_cursorIndexOfTopSource)) {
               _tmp_1 = null;
            } else {
               _tmp_1 = _stmt.getText(_cursorIndexOfTopSource);
            }

            _result.setTopSource(this.topSourceConverter.deserialize(_tmp_1));
            int _tmp_2 = (int)_stmt.getLong(_cursorIndexOfVisible);
            boolean _tmpVisible;
            if (_tmp_2 != 0) {
               _tmpVisible = true;
            } else {
               _tmpVisible = false;
            }

            _result.setVisible(_tmpVisible);
         } else {
            _result = null;
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }

   @Override
   public List getAll() {
      // Read-only and outside a transaction; the list is built by queryAvailableShows on the
      // supplied connection.
      return DBUtil.performBlocking(this.database, true, false, (_connection) -> {
         return this.queryAvailableShows(_connection);
      });
   }

   @Override
   public ShowPlaybackState findById(String showId) {
      // Read-only blocking call that hands its connection to queryShowById.
      return DBUtil.performBlocking(this.database, true, false, (_connection) -> {
         return this.queryShowById(showId, _connection);
      });
   }

   @Override
   public int countById(String showId) {
      return DBUtil.performBlocking(this.database, true, false, (_connection) -> {
         // Reads the stored recent_episode_count rather than counting rows, and unlike findById it
         // does not require available_offline = 1. A row with show_id "a", available_offline 0 and
         // recent_episode_count 5 gives null from findById but 5 here.
         String _sql = "SELECT recent_episode_count FROM show_table WHERE show_id= ?";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         int _count;
         try {
            if (showId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindText(1, showId);
            }

            // No matching row yields 0
            int _result;
            if (_stmt.step()) {
               int _tmp = (int)_stmt.getLong(0);
               _result = _tmp;
            } else {
               _result = 0;
            }

            _count = _result;
         } finally {
            _stmt.close();
         }

         return _count;
      });
   }

   /**
    * Returns an empty list; the two converters are constructed by this class rather than supplied
    * from outside.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }
}
