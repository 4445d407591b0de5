/*
 * Stores and reads StoryCursor rows in the daily_schedule table of a Room database. The
 * constructor builds one insert adapter that writes a cursor's title, story and current index into
 * show_id, show_model and sequence. getAll reads rows back with the same mapping in ascending
 * sequence order, and clear empties the table. Stories pass through StoryModelConverter as text in
 * both directions, and every call blocks its caller until the database work finishes.
 */
package app.persistence.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.chapter.StoryCursor;
import com.prinelix.novel.app.mobile.persistence.converters.StoryModelConverter;
import com.prinelix.novel.app.models.StoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScheduleDaoImpl implements HistoryDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call; its bind positions follow
   * the column order in createQuery.
   */
  private final EntityInsertAdapter<StoryCursor> __insertAdapterOfStoryCursor;

  public ScheduleDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfStoryCursor = new EntityInsertAdapter<StoryCursor>() {
      @Override
      protected void bind(final SQLiteStatement statement,
          final StoryCursor entity) {
        // Position 1 is show_id, so a null title is stored as SQL NULL.
        if (entity.title == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.title);
        }
        final String _tmp = StoryModelConverter.serialize(entity.story);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        statement.bindLong(3, entity.getCurrentIndex());
      }

      @Override
      protected String createQuery() {
        // A row that clashes with a unique key is deleted and replaced by the new one instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `daily_schedule` (`show_id`,`show_model`,`sequence`) VALUES (?,?,?)";
      }
    };
  }

  @Override
  public void insertAll(final StoryCursor... cursors) {
    // A null array fails fast, before the database is touched.
    if (cursors == null) throw new NullPointerException();
    // Uses a writable connection inside a transaction, so the cursors passed in one call are
    // inserted together or not at all.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfStoryCursor.insert(_connection, cursors);
      return null;
    });
  }

  @Override
  public List<StoryCursor> getAll() {
    final String _sql = "SELECT * FROM daily_schedule ORDER BY sequence ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name, so SELECT * column order does not matter; a missing column
        // throws.
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_id");
        final int _columnIndexOfStory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_model");
        final int _columnIndexOfCurrentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sequence");
        final List<StoryCursor> _result = new ArrayList<StoryCursor>();
        while (_stmt.step()) {
          final StoryCursor _item;
          _item = new StoryCursor();
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null;
          } else {
            _item.title = _stmt.getText(_columnIndexOfTitle);
          }
          final StoryModel _tmpStory;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfStory)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfStory);
          }
          // A NULL show_model reaches the converter as null, and whatever it returns is stored as
          // is.
          _tmpStory = StoryModelConverter.deserialize(_tmp);
          _item.story = _tmpStory;
          final int _tmpIndex;
          // Narrowing cast: a stored sequence of 4294967297 becomes 1.
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfCurrentIndex));
          _item.setCurrentIndex(_tmpIndex);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closes the statement even when a column lookup or conversion throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void clear() {
    final String _sql = "DELETE FROM daily_schedule";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns an immutable empty list typed as List of Object.
   */
  public static List<Object> __emptyObjectList() {
    return Collections.emptyList();
  }
}
