/*
 * Reads and writes rows of the Room table download_table and converts each row to and from a
 * ReaderState. All of the object mapping uses one column pairing: id to title, show_id to author,
 * url to coverUrl, etag to language, dir_path to description, status to currentPage, file_name to
 * source, total_bytes to lastSyncTime, downloaded_bytes to duration, last_modified_at to position,
 * time to offset, and story to story. bindValues writes that pairing for both adapters, and the
 * three SELECT * readers copy it back through the setters. Each method runs its SQL through
 * DBUtil.performBlocking on the shared RoomDatabase and closes its statement in a finally block.
 * The single-column updates and the delete match on id, while observeDownloadCount returns
 * LiveData that is re-queried when the table changes.
 */
package app.download2;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.reader.state.ReaderState;
import app.viewmodel2.FeedLocalStore;
import com.prinelix.novel.app.mobile.persistence.converters.StoryModelConverter;
import com.prinelix.novel.app.models.StoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends FeedLocalStore, which receives the same database, and implements StoryDao by preparing
 * and stepping SQL directly against download_table.
 */
@SuppressWarnings("unchecked")
public final class DownloadDao extends FeedLocalStore implements StoryDao {
    /**
     * Source of connections for every query here and of the invalidation tracker used by
     * observeDownloadCount.
     */
    private final RoomDatabase __db;

    /**
     * Upsert adapter used by saveDownload; it binds all twelve columns through bindValues.
     */
    private final EntityInsertAdapter __insertAdapterOfReaderState;

    /**
     * Update adapter that rewrites every column of the row whose id equals the entity's title; it
     * binds the same twelve values and then the key again at position 13.
     */
    private final EntityDeleteOrUpdateAdapter __updateAdapterOfReaderState;

    /**
     * Builds both adapters once and keeps them in final fields, so their SQL and bind logic are
     * shared by every later write instead of being rebuilt per call.
     */
    public DownloadDao(RoomDatabase __db) {
        // The parent class gets the same database instance that this class keeps in __db.
        super(__db);
        this.__db = __db;
        this.__insertAdapterOfReaderState = new EntityInsertAdapter<ReaderState>() {
            @Override
            protected String createQuery() {
                // With OR REPLACE, an existing row that conflicts on a primary or unique key is
                // deleted and replaced by this one. saveDownload therefore acts as an upsert, and
                // every column is overwritten, not only the ones that changed.
                return "INSERT OR REPLACE INTO `download_table` (`id`,`show_id`,`url`,`etag`,`dir_path`,`status`,`file_name`,`total_bytes`,`downloaded_bytes`,`last_modified_at`,`time`,`story`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binding is delegated so that insert and update share the single column order of
            // bindValues; any change to a createQuery column list needs matching positions there.
            @Override
            protected void bind(SQLiteStatement statement, ReaderState entity) {
                bindValues(statement, entity);
            }
        };
        this.__updateAdapterOfReaderState = new EntityDeleteOrUpdateAdapter<ReaderState>() {
            @Override
            protected String createQuery() {
                // With UPDATE OR ABORT, a constraint violation ends this statement and undoes its
                // changes. Position 1 (SET id) and position 13 (WHERE id) are both bound from
                // getTitle, so this adapter never changes a row's key.
                return "UPDATE OR ABORT `download_table` SET `id` = ?,`show_id` = ?,`url` = ?,`etag` = ?,`dir_path` = ?,`status` = ?,`file_name` = ?,`total_bytes` = ?,`downloaded_bytes` = ?,`last_modified_at` = ?,`time` = ?,`story` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, ReaderState entity) {
                // Positions 1 to 12 fill the SET list in the same order the insert uses for its
                // VALUES.
                bindValues(statement, entity);
                // WHERE `id` = ?
                if (entity.getTitle() == null) {
                    // A null title binds NULL here, and id = NULL is never true in SQL, so such an
                    // update touches no row.
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getTitle());
                }
            }
        };
    }

    /**
     * Returns the immutable empty list, because StoryModelConverter is only reached through static
     * calls in this class and no converter instance has to be supplied.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public List<ReaderState> getStories(final String showId) {
        // Returns the rows for one show_id whose status is 2, with the smallest time first; rows
        // with equal time have no guaranteed order. A null showId binds NULL, and show_id = NULL
        // is never true, so the list is then empty.
        final String _sql = "SELECT * FROM download_table WHERE show_id =? AND status = 2 ORDER BY time";
        // The flags ask for a read-only connection with no transaction; the list the lambda
        // returns becomes the method's result.
        final List<ReaderState> _result = DBUtil.performBlocking(__db, true, false, _connection -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (showId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, showId);
                }
                // Column positions are looked up by name once per query, so the mapping does not
                // depend on the column order of SELECT *, and a missing column throws before any
                // row is read. Each index variable holds the column named in its string, whatever
                // the variable is called.
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_id");
                final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etag");
                final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dir_path");
                final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                final int _columnIndexOfCurrentPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
                final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_bytes");
                final int _columnIndexOfScheduledOn2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloaded_bytes");
                final int _columnIndexOfLastSyncTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_modified_at");
                final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
                final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "story");
                final List<ReaderState> _result_1 = new ArrayList<ReaderState>();
                // step advances one row per call and returns false after the last one, so an empty
                // result gives an empty list, not null.
                while (_stmt.step()) {
                    final ReaderState _item;
                    _item = new ReaderState();
                    final String _tmpTitle;
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfUrl);
                    }
                    _item.setTitle(_tmpTitle);
                    final String _tmpAuthor;
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpAuthor = null;
                    } else {
                        _tmpAuthor = _stmt.getText(_columnIndexOfTitle);
                    }
                    _item.setAuthor(_tmpAuthor);
                    final String _tmpCoverUrl;
                    if (_stmt.isNull(_columnIndexOfAuthor)) {
                        _tmpCoverUrl = null;
                    } else {
                        _tmpCoverUrl = _stmt.getText(_columnIndexOfAuthor);
                    }
                    _item.setCoverUrl(_tmpCoverUrl);
                    final String _tmpLanguage;
                    if (_stmt.isNull(_columnIndexOfCoverUrl)) {
                        _tmpLanguage = null;
                    } else {
                        _tmpLanguage = _stmt.getText(_columnIndexOfCoverUrl);
                    }
                    _item.setLanguage(_tmpLanguage);
                    final String _tmpDescription;
                    if (_stmt.isNull(_columnIndexOfLanguage)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfLanguage);
                    }
                    _item.setDescription(_tmpDescription);
                    final int _tmpCurrentPage;
                    // status is read without a null check: getLong gives 0 for NULL, and the cast
                    // keeps the low 32 bits. For example, a stored status of 2 becomes currentPage
                    // 2.
                    _tmpCurrentPage = (int) (_stmt.getLong(_columnIndexOfDescription));
                    _item.setCurrentPage(_tmpCurrentPage);
                    final String _tmpSource;
                    if (_stmt.isNull(_columnIndexOfCurrentPage)) {
                        _tmpSource = null;
                    } else {
                        _tmpSource = _stmt.getText(_columnIndexOfCurrentPage);
                    }
                    _item.setSource(_tmpSource);
                    final long _tmpLastSyncTime;
                    // The long columns total_bytes, downloaded_bytes, last_modified_at and time
                    // are also read without null checks, so a NULL in any of them arrives as 0.
                    _tmpLastSyncTime = _stmt.getLong(_columnIndexOfSource);
                    _item.setLastSyncTime(_tmpLastSyncTime);
                    final long _tmpDuration;
                    _tmpDuration = _stmt.getLong(_columnIndexOfScheduledOn2);
                    _item.setDuration(_tmpDuration);
                    final long _tmpPosition;
                    _tmpPosition = _stmt.getLong(_columnIndexOfLastSyncTime);
                    _item.setPosition(_tmpPosition);
                    final long _tmpOffset;
                    _tmpOffset = _stmt.getLong(_columnIndexOfDuration);
                    _item.setOffset(_tmpOffset);
                    // The story text goes to the converter as stored, or as null when the column
                    // is NULL, and the converter's result is set on the item as returned.
                    final StoryModel _tmpStory = StoryModelConverter.deserialize(!_stmt.isNull(_columnIndexOfPosition) ? _stmt.getText(_columnIndexOfPosition) : null);
                    _item.setStory(_tmpStory);
                    _result_1.add(_item);
                }
                return _result_1;
            } finally {
                // Closing in finally releases the statement even when a column lookup or the
                // converter throws.
                _stmt.close();
            }
        });
        return _result;
    }

    @Override
    public List<ReaderState> getAllStories() {
        // Returns every row with status 1 or 3 across all shows, ordered by time. SQLite
        // identifiers are case-insensitive, so STATUS names the status column, and == is SQLite's
        // equality operator.
        final String _sql = "SELECT * FROM download_table WHERE STATUS == 1 OR STATUS == 3 ORDER BY time";
        final List<ReaderState> _result = DBUtil.performBlocking(__db, true, false, _connection -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_id");
                final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etag");
                final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dir_path");
                final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                final int _columnIndexOfCurrentPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
                final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_bytes");
                final int _columnIndexOfScheduledOn2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloaded_bytes");
                final int _columnIndexOfLastSyncTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_modified_at");
                final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
                final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "story");
                final List<ReaderState> _result_1 = new ArrayList<ReaderState>();
                // Uses the same row mapping as getStories; a change to the column pairing has to
                // be made in all three readers and in bindValues.
                while (_stmt.step()) {
                    final ReaderState _item;
                    _item = new ReaderState();
                    final String _tmpTitle;
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfUrl);
                    }
                    _item.setTitle(_tmpTitle);
                    final String _tmpAuthor;
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpAuthor = null;
                    } else {
                        _tmpAuthor = _stmt.getText(_columnIndexOfTitle);
                    }
                    _item.setAuthor(_tmpAuthor);
                    final String _tmpCoverUrl;
                    if (_stmt.isNull(_columnIndexOfAuthor)) {
                        _tmpCoverUrl = null;
                    } else {
                        _tmpCoverUrl = _stmt.getText(_columnIndexOfAuthor);
                    }
                    _item.setCoverUrl(_tmpCoverUrl);
                    final String _tmpLanguage;
                    if (_stmt.isNull(_columnIndexOfCoverUrl)) {
                        _tmpLanguage = null;
                    } else {
                        _tmpLanguage = _stmt.getText(_columnIndexOfCoverUrl);
                    }
                    _item.setLanguage(_tmpLanguage);
                    final String _tmpDescription;
                    if (_stmt.isNull(_columnIndexOfLanguage)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfLanguage);
                    }
                    _item.setDescription(_tmpDescription);
                    final int _tmpCurrentPage;
                    _tmpCurrentPage = (int) (_stmt.getLong(_columnIndexOfDescription));
                    _item.setCurrentPage(_tmpCurrentPage);
                    final String _tmpSource;
                    if (_stmt.isNull(_columnIndexOfCurrentPage)) {
                        _tmpSource = null;
                    } else {
                        _tmpSource = _stmt.getText(_columnIndexOfCurrentPage);
                    }
                    _item.setSource(_tmpSource);
                    final long _tmpLastSyncTime;
                    _tmpLastSyncTime = _stmt.getLong(_columnIndexOfSource);
                    _item.setLastSyncTime(_tmpLastSyncTime);
                    final long _tmpDuration;
                    _tmpDuration = _stmt.getLong(_columnIndexOfScheduledOn2);
                    _item.setDuration(_tmpDuration);
                    final long _tmpPosition;
                    _tmpPosition = _stmt.getLong(_columnIndexOfLastSyncTime);
                    _item.setPosition(_tmpPosition);
                    final long _tmpOffset;
                    _tmpOffset = _stmt.getLong(_columnIndexOfDuration);
                    _item.setOffset(_tmpOffset);
                    final StoryModel _tmpStory = StoryModelConverter.deserialize(!_stmt.isNull(_columnIndexOfPosition) ? _stmt.getText(_columnIndexOfPosition) : null);
                    _item.setStory(_tmpStory);
                    _result_1.add(_item);
                }
                return _result_1;
            } finally {
                _stmt.close();
            }
        });
        return _result;
    }

    @Override
    public LiveData<Integer> observeDownloadCount(final String showId) {
        // COUNT(*) without GROUP BY always yields exactly one row, so observers get the number of
        // rows for showId with status 2. That number is 0 when none match, including when showId
        // is null.
        final String _sql = "SELECT COUNT(*) FROM download_table WHERE show_id =? AND status = 2";
        // The LiveData re-runs this query whenever the invalidation tracker reports a change to
        // download_table, so writes from this class that change the table push a new count to
        // active observers.
        return __db.getInvalidationTracker().createLiveData(new String[] {"download_table"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (showId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, showId);
                }
                final Integer _result;
                if (_stmt.step()) {
                    final int _tmp;

                    if (_stmt.isNull(0)) {
                        return null;
                    }

                    _tmp = (int) (_stmt.getLong(0));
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

    @Override
    public void deleteStory(final String id) {
        // Matches on the id column, the key written from ReaderState title, not on show_id.
        final String _sql = "DELETE FROM download_table WHERE id =?";
        // The flags false, true ask for a writable connection inside a transaction, so the
        // statement commits as one unit or rolls back if it throws.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, id);
                }
                // step runs the delete. Zero matching rows is not an error, and a null id deletes
                // nothing.
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void updateStoryStatus(final String showId, final int status) {
        // The parameter named showId is compared with the id column, so callers pass the row key.
        // For example, updateStoryStatus("a1", 3) sets status 3 on row a1, which brings it into
        // getAllStories and drops it from getStories.
        final String _sql = "UPDATE download_table SET status =? WHERE id =?";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, status);
                _argIndex = 2;
                if (showId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, showId);
                }
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void updateDownloadedBytes(final String id, final long downloadedBytes) {
        // Overwrites only downloaded_bytes, which the readers map to ReaderState duration, and
        // leaves every other column as it was. Each call runs in its own transaction and needs no
        // read of the row first.
        final String _sql = "UPDATE download_table set downloaded_bytes =? WHERE id =?";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, downloadedBytes);
                _argIndex = 2;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, id);
                }
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void saveDownload(final ReaderState readerState) {
        // Writes one row per call. The entity is read field by field through bindValues, so its
        // title becomes the row's id and decides which existing row OR REPLACE displaces.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfReaderState.insert(_connection, readerState);
            return null;
        });
    }

    @Override
    public void saveStory(final String showId, final StoryModel story) {
        // Replaces only the serialized story of the row whose id equals showId; all other columns
        // stay as they were.
        final String _sql = "UPDATE download_table set story =? WHERE id =?";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // Serialization runs inside the transaction, and a null result from serialize sets
                // the column to NULL.
                final String _tmp = StoryModelConverter.serialize(story);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, _tmp);
                }
                _argIndex = 2;
                if (showId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, showId);
                }
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public int getStatus(final String showId) {
        // Returns the status column of the row whose id matches. It
        // returns 0 when no row matches, so a missing row cannot be told apart from a row with
        // status 0.
        final String _sql = "SELECT status FROM download_table WHERE id =?";
        // Only status is selected, so column 0 is that value for the first matching row.
        final Integer _result = DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (showId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, showId);
                }
                final int _tmp;
                if (_stmt.step()) {
                    // getLong reads a NULL status as 0 as well, so a NULL status returns 0 too.
                    _tmp = (int) (_stmt.getLong(0));
                } else {
                    _tmp = 0;
                }
                return _tmp;
            } finally {
                _stmt.close();
            }
        });
        return _result;
    }

    @Override
    public ReaderState getDownload(final String id) {
        // Reads at most one row. If no row matches, or id is null, the result is null. If
        // several rows shared an id, only the first one stepped would be returned.
        final String _sql = "SELECT * FROM download_table WHERE id =?";
        final ReaderState _result = DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, id);
                }
                // Column positions are looked up before step, so a missing column throws even when
                // no row matches.
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_id");
                final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etag");
                final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dir_path");
                final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                final int _columnIndexOfCurrentPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
                final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_bytes");
                final int _columnIndexOfScheduledOn2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloaded_bytes");
                final int _columnIndexOfLastSyncTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_modified_at");
                final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
                final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "story");
                final ReaderState _result_1;
                if (_stmt.step()) {
                    _result_1 = new ReaderState();
                    final String _tmpTitle;
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfUrl);
                    }
                    _result_1.setTitle(_tmpTitle);
                    final String _tmpAuthor;
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpAuthor = null;
                    } else {
                        _tmpAuthor = _stmt.getText(_columnIndexOfTitle);
                    }
                    _result_1.setAuthor(_tmpAuthor);
                    final String _tmpCoverUrl;
                    if (_stmt.isNull(_columnIndexOfAuthor)) {
                        _tmpCoverUrl = null;
                    } else {
                        _tmpCoverUrl = _stmt.getText(_columnIndexOfAuthor);
                    }
                    _result_1.setCoverUrl(_tmpCoverUrl);
                    final String _tmpLanguage;
                    if (_stmt.isNull(_columnIndexOfCoverUrl)) {
                        _tmpLanguage = null;
                    } else {
                        _tmpLanguage = _stmt.getText(_columnIndexOfCoverUrl);
                    }
                    _result_1.setLanguage(_tmpLanguage);
                    final String _tmpDescription;
                    if (_stmt.isNull(_columnIndexOfLanguage)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfLanguage);
                    }
                    _result_1.setDescription(_tmpDescription);
                    final int _tmpCurrentPage;
                    _tmpCurrentPage = (int) (_stmt.getLong(_columnIndexOfDescription));
                    _result_1.setCurrentPage(_tmpCurrentPage);
                    final String _tmpSource;
                    if (_stmt.isNull(_columnIndexOfCurrentPage)) {
                        _tmpSource = null;
                    } else {
                        _tmpSource = _stmt.getText(_columnIndexOfCurrentPage);
                    }
                    _result_1.setSource(_tmpSource);
                    final long _tmpLastSyncTime;
                    _tmpLastSyncTime = _stmt.getLong(_columnIndexOfSource);
                    _result_1.setLastSyncTime(_tmpLastSyncTime);
                    final long _tmpDuration;
                    _tmpDuration = _stmt.getLong(_columnIndexOfScheduledOn2);
                    _result_1.setDuration(_tmpDuration);
                    final long _tmpPosition;
                    _tmpPosition = _stmt.getLong(_columnIndexOfLastSyncTime);
                    _result_1.setPosition(_tmpPosition);
                    final long _tmpOffset;
                    _tmpOffset = _stmt.getLong(_columnIndexOfDuration);
                    _result_1.setOffset(_tmpOffset);
                    final StoryModel _tmpStory = StoryModelConverter.deserialize(!_stmt.isNull(_columnIndexOfPosition) ? _stmt.getText(_columnIndexOfPosition) : null);
                    _result_1.setStory(_tmpStory);
                } else {
                    _result_1 = null;
                }
                return _result_1;
            } finally {
                _stmt.close();
            }
        });
        return _result;
    }

    /**
     * Binds positions 1 to 12 in the column order of both createQuery strings, since the two
     * adapters share this method. For example, an entity with title a1, currentPage 2 and offset
     * 500 binds id a1 at 1, status 2 at 6 and time 500 at 11. Null text fields bind NULL.
     */
    private void bindValues(final SQLiteStatement statement, final ReaderState entity) {
        if (entity.getTitle() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, entity.getTitle());
        }
        if (entity.getAuthor() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, entity.getAuthor());
        }
        if (entity.getCoverUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, entity.getCoverUrl());
        }
        if (entity.getLanguage() == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, entity.getLanguage());
        }
        if (entity.getDescription() == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, entity.getDescription());
        }
        // currentPage is bound as a long into status, the column that getStories, getAllStories
        // and observeDownloadCount filter on.
        statement.bindLong(6, entity.getCurrentPage());
        if (entity.getSource() == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, entity.getSource());
        }
        // These four longs fill total_bytes, downloaded_bytes, last_modified_at and time; time is
        // the column every list query orders by.
        statement.bindLong(8, entity.getLastSyncTime());
        statement.bindLong(9, entity.getDuration());
        statement.bindLong(10, entity.getPosition());
        statement.bindLong(11, entity.getOffset());
        // The story is stored as the text StoryModelConverter.serialize produces, and the readers
        // rebuild it with deserialize.
        final String _tmp = StoryModelConverter.serialize(entity.getStory());
        if (_tmp == null) {
            statement.bindNull(12);
        } else {
            statement.bindText(12, _tmp);
        }
    }
}
