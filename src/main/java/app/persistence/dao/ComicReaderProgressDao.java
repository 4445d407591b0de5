/*
 * Reads and writes rows of the comic_reader_progress table, one ChapterProgressState per row, by
 * running SQLite statements through Room's DBUtil.performBlocking on the RoomDatabase passed to
 * the constructor. Writes (the insert, every update, the delete and saveReadingState) run as
 * non-read-only work inside a transaction, while reads run read-only without one. Each query
 * method prepares its statement on the connection Room hands to the callback and closes it in a
 * finally block. Rows are matched with = on book_id and chapter_id, so a null id is bound as SQL
 * NULL and matches no row. Inserts go through one EntityInsertAdapter built in the constructor,
 * and saveReadingState defers to the default method of ReaderProgressDao.
 */
package app.persistence.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

import app.chapter.ChapterProgressState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Final implementation of ReaderProgressDao whose two fields are set once in the constructor and
 * never reassigned.
 */
public final class ComicReaderProgressDao implements ReaderProgressDao {
  /**
   * Passed to every DBUtil.performBlocking call, which supplies the connection each callback works
   * on.
   */
  private final RoomDatabase database;

  /**
   * Built once in the constructor and used only by insertEntry.
   */
  private final EntityInsertAdapter<ChapterProgressState> insertAdapter;

  public ComicReaderProgressDao(final RoomDatabase database) {
    this.database = database;
    // Binds an entity to the ten placeholders of the insert in column order: chapterId to
    // chapter_id, position to last_read_frame, comicId to book_id, the completed, locked, unlocked
    // and downloaded flags to is_preview, is_preview_episode, is_preview_episode_completed and
    // is_completed, then episodeType, completionPercentage and preferenceType. The read methods
    // below use the same column-to-setter pairing, so the fields of a saved entity read back into
    // the same fields.
    this.insertAdapter = new EntityInsertAdapter<ChapterProgressState>() {
      @Override
      protected void bind(final SQLiteStatement statement,
          final ChapterProgressState entity) {
        // bindText takes a non-null String, so each nullable text field is split into bindNull or
        // bindText; the same pattern repeats for every text column.
        if (entity.getChapterId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getChapterId());
        }
        statement.bindLong(2, entity.getPosition());
        if (entity.getComicId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getComicId());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // readers turn any non-zero value back into true.
        final int _tmp = entity.isCompleted() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isLocked() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = entity.isUnlocked() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3 = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        if (entity.getEpisodeType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getEpisodeType());
        }
        if (entity.getCompletionPercentage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getCompletionPercentage());
        }
        if (entity.getPreferenceType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getPreferenceType());
        }
      }

      @Override
      protected String createQuery() {
        // INSERT OR REPLACE deletes any existing row that collides with the new one on a unique or
        // primary key and then inserts, so such a collision overwrites instead of failing. The
        // column list must stay in the same order as bind indices 1 to 10 above.
        return "INSERT OR REPLACE INTO `comic_reader_progress` (`chapter_id`,`last_read_frame`,`book_id`,`is_preview`,`is_preview_episode`,`is_preview_episode_completed`,`is_completed`,`ep_type`,`completion_percentage`,`preference_type`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  /**
   * Returns the shared immutable empty list from Collections; adding to it throws
   * UnsupportedOperationException.
   */
  public static List<?> emptyList() {
    return Collections.emptyList();
  }

  @Override
  public void insertProgress(final ChapterProgressState entry) {
    // Read-only false and in-transaction true, so the insert commits as a unit or not at all.
    DBUtil.performBlocking(database, false, true, (_connection) -> insertEntry(entry, _connection));
  }

  // Runs the interface's default implementation inside a write transaction.
  @Override
  public void saveReadingState(String chapterId, String bookId, boolean isPreview,
      boolean isPreviewEpisode, boolean isPreviewEpisodeCompleted, int lastReadFrame,
      String completionPercentage, String componentType,
      String episodeType) {
    DBUtil.performBlocking(database, false, true, (_connection) -> saveInternal(chapterId, bookId, isPreview, isPreviewEpisode, isPreviewEpisodeCompleted, lastReadFrame, completionPercentage, componentType, episodeType, _connection));
  }

  /**
   * Callback body for saveReadingState. It returns Unit.INSTANCE because the performBlocking
   * callback must yield a value.
   */
  private Unit saveInternal(final String chapterId, final String bookId, final boolean isPreview,
      final boolean isPreviewEpisode, final boolean isPreviewEpisodeCompleted,
      final int lastReadFrame, final String completionPercentage, final String componentType,
      final String episodeType, final SQLiteConnection _connection) {
    // ReaderProgressDao.super selects the interface's default body; a plain saveReadingState call
    // here would re-enter the override above and recurse without end.
    ReaderProgressDao.super.saveReadingState(chapterId,bookId,isPreview,isPreviewEpisode,isPreviewEpisodeCompleted,lastReadFrame,completionPercentage,componentType,episodeType);
    return Unit.INSTANCE;
  }

  @Override
  public ChapterProgressState findProgress(final String bookId, final String chapterId) {
    // A row is found only when both book_id and chapter_id equal the given values.
    final String _sql = "SELECT * FROM comic_reader_progress WHERE book_id =? AND chapter_id =?";
    // Runs the single SELECT read-only and outside a transaction.
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      // The finally block closes the statement on every path, including when a column lookup or a
      // read throws.
      try {
        if (bookId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, bookId);
        }
        if (chapterId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, chapterId);
        }
        // Columns are located by name in the SELECT * result; getColumnIndexOrThrow throws when a
        // named column is absent.
        final int _columnIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter_id");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_read_frame");
        final int _columnIndexOfComicId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "book_id");
        // Variable names follow the entity's setters, not the column names: this index feeds
        // setCompleted, and the next three feed setLocked, setUnlocked and setDownloaded.
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_preview");
        final int _columnIndexOfLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_preview_episode");
        final int _columnIndexOfUnlocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_preview_episode_completed");
        final int _columnIndexOfDownloaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_completed");
        final int _columnIndexOfEpisodeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ep_type");
        final int _columnIndexOfCompletionPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completion_percentage");
        final int _columnIndexOfPreferenceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preference_type");
        final ChapterProgressState _result;
        // Only the first row is mapped; any further rows with the same ids are ignored, and with
        // no ORDER BY the query does not fix which row comes first.
        if (_stmt.step()) {
          _result = new ChapterProgressState();
          if (_stmt.isNull(_columnIndexOfChapterId)) {
            _result.setChapterId(null);
          } else {
            _result.setChapterId(_stmt.getText(_columnIndexOfChapterId));
          }
          // The 64-bit value is narrowed to int, keeping only the low 32 bits: a stored 4294967297
          // (2^32 + 1) would read back as 1.
          _result.setPosition((int) (_stmt.getLong(_columnIndexOfPosition)));
          if (_stmt.isNull(_columnIndexOfComicId)) {
            _result.setComicId(null);
          } else {
            _result.setComicId(_stmt.getText(_columnIndexOfComicId));
          }
          final int _tmp;
          // Any non-zero stored value reads as true; a NULL reads through getLong as 0 and so as
          // false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _result.setCompleted(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfLocked));
          _result.setLocked(_tmp_1 != 0);
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUnlocked));
          _result.setUnlocked(_tmp_2 != 0);
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDownloaded));
          _result.setDownloaded(_tmp_3 != 0);
          if (_stmt.isNull(_columnIndexOfEpisodeType)) {
            _result.setEpisodeType(null);
          } else {
            _result.setEpisodeType(_stmt.getText(_columnIndexOfEpisodeType));
          }
          if (_stmt.isNull(_columnIndexOfCompletionPercentage)) {
            _result.setCompletionPercentage(null);
          } else {
            _result.setCompletionPercentage(_stmt.getText(_columnIndexOfCompletionPercentage));
          }
          if (_stmt.isNull(_columnIndexOfPreferenceType)) {
            _result.setPreferenceType(null);
          } else {
            _result.setPreferenceType(_stmt.getText(_columnIndexOfPreferenceType));
          }
        } else {
          // No matching row yields null rather than an empty entity, so callers must check for
          // null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getLastReadFrame(final String chapterId) {
    // Filters on chapter_id alone, so if the same chapter id is stored under several books the
    // frame comes from whichever row SQLite returns first.
    final String _sql = "SELECT last_read_frame FROM comic_reader_progress WHERE chapter_id =?";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (chapterId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, chapterId);
        }
        final int _result;
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          // A missing row reads as frame 0, which callers cannot tell apart from a stored 0.
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Map<String, Boolean> getCompletionMap(final String bookId) {
    // Builds a chapter_id to completion map for one book from the is_completed column only.
    final String _sql = "SELECT chapter_id,is_completed FROM comic_reader_progress WHERE book_id =?";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (bookId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, bookId);
        }
        final int _columnIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter_id");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_completed");
        // LinkedHashMap keeps keys in the order rows arrive; an empty map, not null, is returned
        // when the book has no rows.
        final Map<String, Boolean> _result = new LinkedHashMap<String, Boolean>();
        while (_stmt.step()) {
          final String _tmpKey;
          // A NULL chapter_id becomes a null key, which LinkedHashMap accepts.
          if (_stmt.isNull(_columnIndexOfChapterId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfChapterId);
          }
          // A NULL is_completed stores null for that chapter, replacing whatever an earlier row
          // put under the same key.
          if (_stmt.isNull(_columnIndexOfCompleted)) {
            _result.put(_tmpKey, null);
          } else {
            final Integer _tmpValue = (int) (_stmt.getLong(_columnIndexOfCompleted));
            final Boolean _value;
            if (_tmpValue == null) {
              _value = null;
            } else {
              _value = _tmpValue != 0;
            }
            // For non-null values the first row seen for a chapter wins: rows (c1, 1) then (c1, 0)
            // leave c1 mapped to true.
            if (!_result.containsKey(_tmpKey)) {
              _result.put(_tmpKey, _value);
            }
          }
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void setPreviewEpisodeCompleted(final String chapterId, final String bookId,
      final boolean completed) {
    // Only rows with is_preview_episode = 1 are touched, so for any other row this changes
    // nothing, and no row count is returned.
    final String _sql = "UPDATE comic_reader_progress set is_preview_episode_completed =? WHERE book_id =? AND chapter_id =? AND is_preview_episode = 1";
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The flag is bound as 1 or 0 to match how booleans are stored.
        final int _tmp = completed ? 1 : 0;
        _stmt.bindLong(1, _tmp);
        if (bookId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, bookId);
        }
        if (chapterId == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindText(3, chapterId);
        }
        // step runs the UPDATE; the callback returns null because the method is void.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public ChapterProgressState findCompletedPreview(final String bookId) {
    // Matches a row of the book that is either a completed preview (is_preview and is_completed
    // both 1) or a preview episode marked completed (is_preview_episode and
    // is_preview_episode_completed both 1).
    final String _sql = "SELECT * FROM comic_reader_progress WHERE book_id =? AND ((is_preview = 1 AND is_completed = 1) OR (is_preview_episode  = 1 AND is_preview_episode_completed = 1))";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (bookId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, bookId);
        }
        final int _columnIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter_id");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_read_frame");
        final int _columnIndexOfComicId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "book_id");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_preview");
        final int _columnIndexOfLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_preview_episode");
        final int _columnIndexOfUnlocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_preview_episode_completed");
        final int _columnIndexOfDownloaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_completed");
        final int _columnIndexOfEpisodeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ep_type");
        final int _columnIndexOfCompletionPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completion_percentage");
        final int _columnIndexOfPreferenceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preference_type");
        final ChapterProgressState _result;
        // Only the first match is mapped; null comes back when the book has neither kind of
        // completed preview.
        if (_stmt.step()) {
          _result = new ChapterProgressState();
          if (_stmt.isNull(_columnIndexOfChapterId)) {
            _result.setChapterId(null);
          } else {
            _result.setChapterId(_stmt.getText(_columnIndexOfChapterId));
          }
          _result.setPosition((int) (_stmt.getLong(_columnIndexOfPosition)));
          if (_stmt.isNull(_columnIndexOfComicId)) {
            _result.setComicId(null);
          } else {
            _result.setComicId(_stmt.getText(_columnIndexOfComicId));
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _result.setCompleted(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfLocked));
          _result.setLocked(_tmp_1 != 0);
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUnlocked));
          _result.setUnlocked(_tmp_2 != 0);
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDownloaded));
          _result.setDownloaded(_tmp_3 != 0);
          if (_stmt.isNull(_columnIndexOfEpisodeType)) {
            _result.setEpisodeType(null);
          } else {
            _result.setEpisodeType(_stmt.getText(_columnIndexOfEpisodeType));
          }
          if (_stmt.isNull(_columnIndexOfCompletionPercentage)) {
            _result.setCompletionPercentage(null);
          } else {
            _result.setCompletionPercentage(_stmt.getText(_columnIndexOfCompletionPercentage));
          }
          if (_stmt.isNull(_columnIndexOfPreferenceType)) {
            _result.setPreferenceType(null);
          } else {
            _result.setPreferenceType(_stmt.getText(_columnIndexOfPreferenceType));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Callback body for insertProgress: the adapter runs its INSERT OR REPLACE for the entry on the
   * given connection, and null is returned because the callback must yield a value.
   */
  private Object insertEntry(final ChapterProgressState entry, final SQLiteConnection _connection) {
    insertAdapter.insert(_connection, entry);
    return null;
  }

  @Override
  public List<ChapterProgressState> getNonPreviewProgress(final String bookId) {
    // Keeps rows whose is_preview is 0, which the mapping exposes as isCompleted() false; rows
    // with NULL is_preview are left out because NULL = 0 is not true in SQL.
    final String _sql = "SELECT * FROM comic_reader_progress WHERE book_id =? AND is_preview = 0";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (bookId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, bookId);
        }
        final int _columnIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter_id");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_read_frame");
        final int _columnIndexOfComicId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "book_id");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_preview");
        final int _columnIndexOfLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_preview_episode");
        final int _columnIndexOfUnlocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_preview_episode_completed");
        final int _columnIndexOfDownloaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_completed");
        final int _columnIndexOfEpisodeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ep_type");
        final int _columnIndexOfCompletionPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completion_percentage");
        final int _columnIndexOfPreferenceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preference_type");
        // Each matching row becomes a new entity; the list is empty, not null, when nothing
        // matches.
        final List<ChapterProgressState> _result = new ArrayList<ChapterProgressState>();
        while (_stmt.step()) {
          final ChapterProgressState _item;
          _item = new ChapterProgressState();
          if (_stmt.isNull(_columnIndexOfChapterId)) {
            _item.setChapterId(null);
          } else {
            _item.setChapterId(_stmt.getText(_columnIndexOfChapterId));
          }
          _item.setPosition((int) (_stmt.getLong(_columnIndexOfPosition)));
          if (_stmt.isNull(_columnIndexOfComicId)) {
            _item.setComicId(null);
          } else {
            _item.setComicId(_stmt.getText(_columnIndexOfComicId));
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _item.setCompleted(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfLocked));
          _item.setLocked(_tmp_1 != 0);
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUnlocked));
          _item.setUnlocked(_tmp_2 != 0);
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDownloaded));
          _item.setDownloaded(_tmp_3 != 0);
          if (_stmt.isNull(_columnIndexOfEpisodeType)) {
            _item.setEpisodeType(null);
          } else {
            _item.setEpisodeType(_stmt.getText(_columnIndexOfEpisodeType));
          }
          if (_stmt.isNull(_columnIndexOfCompletionPercentage)) {
            _item.setCompletionPercentage(null);
          } else {
            _item.setCompletionPercentage(_stmt.getText(_columnIndexOfCompletionPercentage));
          }
          if (_stmt.isNull(_columnIndexOfPreferenceType)) {
            _item.setPreferenceType(null);
          } else {
            _item.setPreferenceType(_stmt.getText(_columnIndexOfPreferenceType));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ChapterProgressState> getProgressByBook(final String bookId) {
    // Same mapping as getNonPreviewProgress but with no is_preview filter, so every row of the
    // book is returned.
    final String _sql = "SELECT * FROM comic_reader_progress WHERE book_id =?";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (bookId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, bookId);
        }
        final int _columnIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapter_id");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_read_frame");
        final int _columnIndexOfComicId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "book_id");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_preview");
        final int _columnIndexOfLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_preview_episode");
        final int _columnIndexOfUnlocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_preview_episode_completed");
        final int _columnIndexOfDownloaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_completed");
        final int _columnIndexOfEpisodeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ep_type");
        final int _columnIndexOfCompletionPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completion_percentage");
        final int _columnIndexOfPreferenceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preference_type");
        final List<ChapterProgressState> _result = new ArrayList<ChapterProgressState>();
        while (_stmt.step()) {
          final ChapterProgressState _item;
          _item = new ChapterProgressState();
          if (_stmt.isNull(_columnIndexOfChapterId)) {
            _item.setChapterId(null);
          } else {
            _item.setChapterId(_stmt.getText(_columnIndexOfChapterId));
          }
          _item.setPosition((int) (_stmt.getLong(_columnIndexOfPosition)));
          if (_stmt.isNull(_columnIndexOfComicId)) {
            _item.setComicId(null);
          } else {
            _item.setComicId(_stmt.getText(_columnIndexOfComicId));
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _item.setCompleted(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfLocked));
          _item.setLocked(_tmp_1 != 0);
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUnlocked));
          _item.setUnlocked(_tmp_2 != 0);
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDownloaded));
          _item.setDownloaded(_tmp_3 != 0);
          if (_stmt.isNull(_columnIndexOfEpisodeType)) {
            _item.setEpisodeType(null);
          } else {
            _item.setEpisodeType(_stmt.getText(_columnIndexOfEpisodeType));
          }
          if (_stmt.isNull(_columnIndexOfCompletionPercentage)) {
            _item.setCompletionPercentage(null);
          } else {
            _item.setCompletionPercentage(_stmt.getText(_columnIndexOfCompletionPercentage));
          }
          if (_stmt.isNull(_columnIndexOfPreferenceType)) {
            _item.setPreferenceType(null);
          } else {
            _item.setPreferenceType(_stmt.getText(_columnIndexOfPreferenceType));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int updateCompleted(final String chapterId, final String bookId,
      final boolean isCompleted) {
    // Sets is_completed for one chapter of one book; this is a plain UPDATE, so a chapter with no
    // row stays absent and the method returns 0.
    final String _sql = "UPDATE comic_reader_progress set is_completed =? WHERE book_id =? AND chapter_id =?";
    return DBUtil.performBlocking(database, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _tmp = isCompleted ? 1 : 0;
        _stmt.bindLong(1, _tmp);
        if (bookId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, bookId);
        }
        if (chapterId == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindText(3, chapterId);
        }
        _stmt.step();
        // getTotalChangedRows reads SQLite's changes() on the same connection, the row count of
        // the UPDATE just run: 1 for a single matching row, 0 for none.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int updateEpisodeType(final String chapterId, final String bookId,
      final String episodeType, final String preferenceType) {
    // This WHERE clause names chapter_id before book_id, the reverse of the other updates, so
    // chapter binds at 3 and book at 4; keep the indices in step if the SQL changes.
    final String _sql = "UPDATE comic_reader_progress SET ep_type = ?, preference_type = ? WHERE chapter_id = ? AND book_id = ?";
    return DBUtil.performBlocking(database, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // _argIndex just names each placeholder position in turn and must follow the order of the
        // ? marks in the SQL.
        int _argIndex = 1;
        if (episodeType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, episodeType);
        }
        _argIndex = 2;
        if (preferenceType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, preferenceType);
        }
        _argIndex = 3;
        if (chapterId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, chapterId);
        }
        _argIndex = 4;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateReadingProgress(final String chapterId, final String bookId,
      final int lastReadFrame, final String episodeType, final String completionPercentage) {
    // Updates frame and percentage only when ep_type also equals the given episodeType, so a row
    // whose type differs is left unchanged; no row count is returned.
    final String _sql = "UPDATE comic_reader_progress set last_read_frame =? , completion_percentage =? WHERE book_id =? AND chapter_id =? AND ep_type =?";
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, lastReadFrame);
        _argIndex = 2;
        if (completionPercentage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, completionPercentage);
        }
        _argIndex = 3;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bookId);
        }
        _argIndex = 4;
        if (chapterId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, chapterId);
        }
        _argIndex = 5;
        // A null episodeType binds NULL, and ep_type = NULL is never true in SQL, so the update
        // then changes no row.
        if (episodeType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, episodeType);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public boolean isCompleted(final String chapterId) {
    // Like getLastReadFrame, looks up by chapter_id alone and reads the first row returned.
    final String _sql = "SELECT is_completed FROM comic_reader_progress WHERE chapter_id =?";
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (chapterId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, chapterId);
        }
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          // A chapter with no row counts as not completed, and a stored NULL also reads as false.
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    // No WHERE clause, so every progress row for every book is removed in one transaction.
    final String _sql = "DELETE FROM comic_reader_progress";
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }
}
