/*
 * Reads StoryBookmark rows from story_table in a Room database. Columns map to bookmark fields by
 * position: story holds the serialized story, story_id the story id, type the rank, d_id the
 * timestamp, time the author and show_id the cover URL. The insert adapter built in the
 * constructor and both row-reading methods use this same mapping. findShows, getEpisodeCount and
 * findOfflineShows each bind one id, keep only rows whose type is 0, and run read-only and
 * blocking on the caller's thread.
 */
package app.persistence.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.chapter.StoryBookmark;
import com.prinelix.novel.app.mobile.persistence.converters.StoryModelConverter;
import com.prinelix.novel.app.models.StoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StoryDaoImpl implements ShowListDao {
  private final RoomDatabase __db;

  /**
   * Built once per instance; its bind positions 1 to 6 follow the column list in createQuery.
   */
  private final EntityInsertAdapter<StoryBookmark> __insertAdapterOfStoryBookmark;

  public StoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfStoryBookmark = new EntityInsertAdapter<StoryBookmark>() {
      @Override
      protected void bind(final SQLiteStatement statement,
          final StoryBookmark entity) {
        // The story is written as converter text, and a null result becomes SQL NULL.
        final String _tmp = StoryModelConverter.serialize(entity.getStory());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
        if (entity.getStoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getStoryId());
        }
        // The rank goes into the type column, which every query here filters to 0.
        statement.bindLong(3, entity.getRank());
        // The timestamp is written to d_id, not to the time column.
        statement.bindLong(4, entity.getTimestamp());
        if (entity.getAuthor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAuthor());
        }
        if (entity.getCoverUrl() == null) {
          statement.bindNull(6);
        } else {
          // The cover URL is written into show_id, the column that getEpisodeCount and
          // findOfflineShows match on.
          statement.bindText(6, entity.getCoverUrl());
        }
      }

      @Override
      protected String createQuery() {
        // Replaces any row that clashes on a unique key rather than failing the insert.
        return "INSERT OR REPLACE INTO `story_table` (`story`,`story_id`,`type`,`d_id`,`time`,`show_id`) VALUES (?,?,?,?,?,?)";
      }
    };
  }

  /**
   * Returns every rank-0 bookmark whose story_id equals showId; the query has no ORDER BY, so the
   * list order is not defined.
   */
  @Override
  public List<StoryBookmark> findShows(final String showId) {
    final String _sql = "SELECT * FROM story_table WHERE type = 0 AND story_id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, and because story_id = NULL is never true in SQL, the result is
        // then an empty list.
        if (showId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, showId);
        }
        // Column indexes are resolved once by name before stepping and are reused for every row.
        final int _columnIndexOfStory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "story");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "story_id");
        final int _columnIndexOfRank = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "d_id");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_id");
        final List<StoryBookmark> _result = new ArrayList<StoryBookmark>();
        while (_stmt.step()) {
          final StoryBookmark _item;
          final StoryModel _tmpStory;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfStory)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfStory);
          }
          _tmpStory = StoryModelConverter.deserialize(_tmp);
          final String _tmpStoryId;
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          }
          final int _tmpRank;
          // The narrowing cast from the 64-bit column value keeps only the low 32 bits.
          _tmpRank = (int) (_stmt.getLong(_columnIndexOfRank));
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          final String _tmpCoverUrl;
          if (_stmt.isNull(_columnIndexOfCoverUrl)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl);
          }
          // The constructor takes the fields in the same order the adapter reads them from the
          // getters.
          _item = new StoryBookmark(_tmpStory,_tmpStoryId,_tmpRank,_tmpTimestamp,_tmpAuthor,_tmpCoverUrl);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Releases the statement even if binding, lookup or conversion throws.
        _stmt.close();
      }
    });
  }

  /**
   * Counts rank-0 rows whose show_id column (holding the cover URL value) equals showId; a null id
   * matches nothing and yields 0.
   */
  @Override
  public Integer getEpisodeCount(final String showId) {
    final String _sql = "SELECT count(*) FROM story_table WHERE show_id =? and type =0";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (showId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, showId);
        }
        final Integer _result;
        // count(*) returns a single row, so the null branches only guard a missing row or a NULL
        // value.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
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
   * Returns at most one bookmark because of limit 1: the rank-0 row with this show_id that comes
   * first in descending order of the time column, which holds the author value.
   */
  @Override
  public List<StoryBookmark> findOfflineShows(final String showId) {
    final String _sql = "SELECT * FROM story_table WHERE show_id =? and type =0 order by time desc limit 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (showId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, showId);
        }
        final int _columnIndexOfStory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "story");
        final int _columnIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "story_id");
        final int _columnIndexOfRank = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "d_id");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_id");
        final List<StoryBookmark> _result = new ArrayList<StoryBookmark>();
        // Runs at most once because of the limit; the list is empty when no row matches.
        while (_stmt.step()) {
          final StoryBookmark _item;
          final StoryModel _tmpStory;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfStory)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfStory);
          }
          _tmpStory = StoryModelConverter.deserialize(_tmp);
          final String _tmpStoryId;
          if (_stmt.isNull(_columnIndexOfStoryId)) {
            _tmpStoryId = null;
          } else {
            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId);
          }
          final int _tmpRank;
          _tmpRank = (int) (_stmt.getLong(_columnIndexOfRank));
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          final String _tmpCoverUrl;
          if (_stmt.isNull(_columnIndexOfCoverUrl)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl);
          }
          _item = new StoryBookmark(_tmpStory,_tmpStoryId,_tmpRank,_tmpTimestamp,_tmpAuthor,_tmpCoverUrl);
          _result.add(_item);
        }
        return _result;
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
