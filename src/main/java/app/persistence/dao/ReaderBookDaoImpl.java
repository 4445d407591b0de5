/*
 * Stores per-book reading state in the reader_book table through Room. Writes run as writable
 * transactions and one-shot reads use read-only connections. ChapterMetadata is mapped to columns
 * by position: title to book_id, pageCount to latest_seq_no, author to latest_chap_id, timestamp
 * to last_updated, coverUrl to latest_chap_title, description to latest_comic_title, genre to
 * ep_type, language to preference_type, rank to latest_subtitle_id, rating to latest_audio_id and
 * summary to cover_url. The insert adapter, findById and getLastUpdatedBook must keep this same
 * mapping. The update methods change columns of existing rows, and observeLastReadBook joins
 * comic_reader_progress into LiveData.
 */
package app.persistence.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.prinelix.novel.app.models.LastReadBookWithProgress;

import app.chapter.ChapterMetadata;

import java.util.Collections;
import java.util.List;

/**
 * Keeps only the database and one insert adapter built in the constructor; every other method
 * prepares its own statement and closes it before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReaderBookDaoImpl implements LibraryDao {

    // Supplies connections for every query and the invalidation tracker that drives
    // observeLastReadBook.
    private final RoomDatabase database;
    // Built once in the constructor and reused by save to bind a ChapterMetadata into the INSERT
    // OR REPLACE statement.
    private final EntityInsertAdapter<ChapterMetadata> insertAdapter;

    public ReaderBookDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertAdapter<ChapterMetadata>() {
            @Override
            protected void bind(SQLiteStatement statement, ChapterMetadata entity) {
                bindValues(statement, entity);
            }

            // Binds parameter i to the i-th column in createQuery's list, so the eleven indexes
            // here and the column order there must change together. Nullable reference fields are
            // bound as SQL NULL instead of being passed to bindText or bindLong.
            private void bindValues(SQLiteStatement statement, ChapterMetadata entity) {
                if (entity.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getTitle());
                }
                // pageCount and timestamp are bound without a null branch, so latest_seq_no and
                // last_updated always receive a number.
                statement.bindLong(2, entity.getPageCount());
                if (entity.getAuthor() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getAuthor());
                }
                statement.bindLong(4, entity.getTimestamp());
                if (entity.getCoverUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getCoverUrl());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getDescription());
                }
                if (entity.getGenre() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getGenre());
                }
                if (entity.getLanguage() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getLanguage());
                }
                // rank and rating are boxed integers that are widened to long when bound; a null
                // leaves latest_subtitle_id or latest_audio_id as NULL.
                if (entity.getRank() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getRank());
                }
                if (entity.getRating() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getRating());
                }
                if (entity.getSummary() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.getSummary());
                }
            }

            @Override
            protected String createQuery() {
                // With OR REPLACE, an insert that clashes on a unique key deletes the clashing row
                // and inserts the new one. Saving the same key twice therefore keeps the second
                // version instead of failing.
                return "INSERT OR REPLACE INTO `reader_book` (`book_id`,`latest_seq_no`,`latest_chap_id`,`last_updated`,`latest_chap_title`,`latest_comic_title`,`ep_type`,`preference_type`,`latest_subtitle_id`,`latest_audio_id`,`cover_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    @Override
    public void save(final ChapterMetadata book) {
        // The arguments false and true request a writable connection inside a transaction; the
        // block returns null because save has no result.
        DBUtil.performBlocking(this.database, false, true, (_connection) -> {
            this.insertAdapter.insert(_connection, book);
            return null;
        });
    }

    @Override
    public ChapterMetadata findById(final String id) {
        final String _sql = "SELECT * FROM reader_book WHERE book_id =?";
        return DBUtil.performBlocking(this.database, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // A null id binds NULL, and book_id = NULL is never true in SQL, so findById(null)
                // always yields null.
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, id);
                }
                // Indexes are looked up by name, so the column order of SELECT * does not matter;
                // a renamed or dropped column throws here before any row is read.
                final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "book_id");
                final int _columnIndexOfLatestSeqNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latest_seq_no");
                final int _columnIndexOfLatestChapId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latest_chap_id");
                final int _columnIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_updated");
                final int _columnIndexOfLatestChapTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latest_chap_title");
                final int _columnIndexOfLatestComicTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latest_comic_title");
                final int _columnIndexOfEpType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ep_type");
                final int _columnIndexOfPreferenceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preference_type");
                final int _columnIndexOfLatestSubtitleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latest_subtitle_id");
                final int _columnIndexOfLatestAudioId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latest_audio_id");
                final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_url");

                final ChapterMetadata _result;
                // Only the first matching row is read; any further rows are ignored.
                if (_stmt.step()) {

                    _result = new ChapterMetadata();
                    _result.setTitle(_stmt.isNull(_columnIndexOfBookId) ? null : _stmt.getText(_columnIndexOfBookId));
                    // The long from getLong is narrowed to int, which keeps only the low 32 bits
                    // of a larger stored value.
                    _result.setPageCount((int) _stmt.getLong(_columnIndexOfLatestSeqNo)); // Maps to pageCount
                    _result.setAuthor(_stmt.isNull(_columnIndexOfLatestChapId) ? null : _stmt.getText(_columnIndexOfLatestChapId)); // Maps to author
                    _result.setTimestamp(_stmt.getLong(_columnIndexOfLastUpdated));
                    _result.setCoverUrl(_stmt.isNull(_columnIndexOfLatestChapTitle) ? null : _stmt.getText(_columnIndexOfLatestChapTitle)); // Maps to coverUrl
                    _result.setDescription(_stmt.isNull(_columnIndexOfLatestComicTitle) ? null : _stmt.getText(_columnIndexOfLatestComicTitle)); // Maps to description
                    _result.setGenre(_stmt.isNull(_columnIndexOfEpType) ? null : _stmt.getText(_columnIndexOfEpType)); // Maps to genre
                    _result.setLanguage(_stmt.isNull(_columnIndexOfPreferenceType) ? null : _stmt.getText(_columnIndexOfPreferenceType)); // Maps to language
                    _result.setRank(_stmt.isNull(_columnIndexOfLatestSubtitleId) ? null : (int) _stmt.getLong(_columnIndexOfLatestSubtitleId));
                    _result.setRating(_stmt.isNull(_columnIndexOfLatestAudioId) ? null : (int) _stmt.getLong(_columnIndexOfLatestAudioId));
                    _result.setSummary(_stmt.isNull(_columnIndexOfCoverUrl) ? null : _stmt.getText(_columnIndexOfCoverUrl));
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                // Closing in finally releases the statement even when a column lookup throws.
                _stmt.close();
            }
        });
    }

    @Override
    public LiveData observeLastReadBook() {
        // The LEFT JOIN keeps the book even when its latest chapter has no progress row, leaving
        // the two crp columns NULL. The query does not fix which of several rows tied on
        // last_updated is returned.
        final String _sql = "\n" +
                "        SELECT rb.book_id as book_id, rb.cover_url as latest_cover_url, rb.latest_comic_title as latest_comic_title ,rb.latest_seq_no as latest_seq_no, rb.latest_chap_id as latest_chap_id,\n" +
                "               rb.latest_chap_title as latest_chap_title, rb.ep_type as ep_type, rb.preference_type as preference_type,\n" +
                "               rb.last_updated as last_updated, rb.latest_subtitle_id as latest_subtitle_id,\n" +
                "               crp.last_read_frame as episode_last_read_frame, crp.completion_percentage as episode_completion_percentage\n" +
                "        FROM reader_book rb\n" +
                "        LEFT JOIN comic_reader_progress crp ON rb.book_id = crp.book_id AND rb.latest_chap_id = crp.chapter_id\n" +
                "        ORDER BY rb.last_updated DESC LIMIT 1\n" +
                "    ";
        // Any change to either listed table invalidates the LiveData and reruns the query, so new
        // progress for the latest chapter reaches observers as well as book updates.
        return database.getInvalidationTracker().createLiveData(new String[]{"reader_book", "comic_reader_progress"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {

                final LastReadBookWithProgress _result;
                if (_stmt.step()) {
                    // Columns are read by position 0 to 11 in SELECT order, so reordering the
                    // select list shifts every read below.
                    final String _tmpBookId = _stmt.isNull(0) ? null : _stmt.getText(0);
                    final String _tmpCoverUrl = _stmt.isNull(1) ? null : _stmt.getText(1);
                    final String _tmpLatestComicTitle = _stmt.isNull(2) ? null : _stmt.getText(2);
                    final int _tmpLatestSeqNo = (int) (_stmt.getLong(3));
                    final String _tmpLatestChapId = _stmt.isNull(4) ? null : _stmt.getText(4);
                    final String _tmpLatestChapTitle = _stmt.isNull(5) ? null : _stmt.getText(5);
                    final String _tmpEpType = _stmt.isNull(6) ? null : _stmt.getText(6);
                    final String _tmpPreferenceType = _stmt.isNull(7) ? null : _stmt.getText(7);
                    final long _tmpLastUpdated = _stmt.getLong(8);
                    final Integer _tmpLatestSubtitleId;
                    if (_stmt.isNull(9)) {
                        _tmpLatestSubtitleId = null;
                    } else {
                        _tmpLatestSubtitleId = (int) (_stmt.getLong(9));
                    }
                    final Integer _tmpEpisodeLastReadFrame;
                    if (_stmt.isNull(10)) {
                        _tmpEpisodeLastReadFrame = null;
                    } else {
                        // Frame and percentage stay null when no comic_reader_progress row matches
                        // both book_id and latest_chap_id.
                        _tmpEpisodeLastReadFrame = (int) (_stmt.getLong(10));
                    }
                    // completion_percentage is read as text and passed on as a String.
                    final String _tmpEpisodeCompletionPercentage = _stmt.isNull(11) ? null : _stmt.getText(11);
                    // The constructor order differs from the column order: cover url and comic
                    // title, read at positions 1 and 2, are passed after the subtitle id.
                    _result = new LastReadBookWithProgress(_tmpBookId, _tmpLatestSeqNo, _tmpLatestChapId, _tmpLatestChapTitle, _tmpEpType, _tmpPreferenceType, _tmpLastUpdated, _tmpLatestSubtitleId, _tmpCoverUrl, _tmpLatestComicTitle, _tmpEpisodeLastReadFrame, _tmpEpisodeCompletionPercentage);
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
    public String getLatestChapterId(final String bookId) {
        final String _sql = "SELECT latest_chap_id FROM reader_book WHERE book_id =?";
        return DBUtil.performBlocking(this.database, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (bookId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, bookId);
                }
                final String _result;
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _result = null;
                    } else {
                        _result = _stmt.getText(0);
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

    @Override
    public void updateLatestSubtitleId(final String bookId, final Integer latestSubtitleId) {
        final String _sql = "UPDATE reader_book set latest_subtitle_id =? WHERE book_id =?";
        DBUtil.performBlocking(this.database, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (latestSubtitleId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, latestSubtitleId);
                }
                _argIndex = 2;
                if (bookId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, bookId);
                }
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    @Override
    public void updateLatestAudioId(final String bookId, final Integer latestAudioId) {
        final String _sql = "UPDATE reader_book set latest_audio_id =? WHERE book_id =?";
        DBUtil.performBlocking(this.database, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (latestAudioId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, latestAudioId);
                }
                _argIndex = 2;
                if (bookId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, bookId);
                }
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    @Override
    public int getLatestSeqNo(final String id) {
        final String _sql = "SELECT latest_seq_no FROM reader_book WHERE book_id =?";
        return DBUtil.performBlocking(this.database, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, id);
                }
                final int _result;
                if (_stmt.step()) {
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(0));
                    _result = _tmp;
                } else {
                    _result = 0;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public ChapterMetadata getLastUpdatedBook() {
        final String _sql = "SELECT * FROM reader_book order by  last_updated desc limit 1";
        return DBUtil.performBlocking(this.database, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "book_id");
                final int _columnIndexOfLatestSeqNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latest_seq_no");
                final int _columnIndexOfLatestChapId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latest_chap_id");
                final int _columnIndexOfLastUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_updated");
                final int _columnIndexOfLatestChapTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latest_chap_title");
                final int _columnIndexOfLatestComicTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latest_comic_title");
                final int _columnIndexOfEpType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ep_type");
                final int _columnIndexOfPreferenceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preference_type");
                final int _columnIndexOfLatestSubtitleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latest_subtitle_id");
                final int _columnIndexOfLatestAudioId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latest_audio_id");
                final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_url");
                final ChapterMetadata _result;
                if (_stmt.step()) {
                    _result = new ChapterMetadata();
                    _result.setTitle(_stmt.isNull(_columnIndexOfBookId) ? null : _stmt.getText(_columnIndexOfBookId));
                    _result.setPageCount((int) _stmt.getLong(_columnIndexOfLatestSeqNo)); // Map to pageCount
                    _result.setAuthor(_stmt.isNull(_columnIndexOfLatestChapId) ? null : _stmt.getText(_columnIndexOfLatestChapId)); // Map to author
                    _result.setTimestamp(_stmt.getLong(_columnIndexOfLastUpdated));
                    _result.setCoverUrl(_stmt.isNull(_columnIndexOfLatestChapTitle) ? null : _stmt.getText(_columnIndexOfLatestChapTitle)); // Map to coverUrl
                    _result.setDescription(_stmt.isNull(_columnIndexOfLatestComicTitle) ? null : _stmt.getText(_columnIndexOfLatestComicTitle)); // Map to description
                    _result.setGenre(_stmt.isNull(_columnIndexOfEpType) ? null : _stmt.getText(_columnIndexOfEpType)); // Map to genre
                    _result.setLanguage(_stmt.isNull(_columnIndexOfPreferenceType) ? null : _stmt.getText(_columnIndexOfPreferenceType)); // Map to language
                    _result.setRank(_stmt.isNull(_columnIndexOfLatestSubtitleId) ? null : (int) _stmt.getLong(_columnIndexOfLatestSubtitleId)); // Map to rank
                    _result.setRating(_stmt.isNull(_columnIndexOfLatestAudioId) ? null : (int) _stmt.getLong(_columnIndexOfLatestAudioId)); // Map to rating
                    _result.setSummary(_stmt.isNull(_columnIndexOfCoverUrl) ? null : _stmt.getText(_columnIndexOfCoverUrl)); // Map to summary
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
    public void updateEpisodeType(final String bookId, final String episodeType, final String preferenceType) {
        final String _sql = "UPDATE reader_book SET ep_type = ?, preference_type = ? WHERE book_id = ?";
        DBUtil.performBlocking(this.database, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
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
                if (bookId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, bookId);
                }
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    @Override
    public void updateLatestChapter(final String bookId, final String latestChapId, final int latestSeqNo, final String latestChapTitle, final String episodeType, final String preferenceType, final long lastUpdated) {
        final String _sql = "UPDATE reader_book SET latest_seq_no =?, latest_chap_id =?, latest_chap_title =?, ep_type = ?,  preference_type = ?, last_updated = ? WHERE book_id =?";
        DBUtil.performBlocking(this.database, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // The int sequence number is widened to long for bindLong without loss.
                long value = latestSeqNo;
                _stmt.bindLong(_argIndex, value);
                _argIndex = 2;
                if (latestChapId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, latestChapId);
                }
                _argIndex = 3;
                if (latestChapTitle == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, latestChapTitle);
                }
                _argIndex = 4;
                if (episodeType == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, episodeType);
                }
                _argIndex = 5;
                if (preferenceType == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, preferenceType);
                }
                _argIndex = 6;
                // last_updated sets the order for observeLastReadBook and getLastUpdatedBook, so
                // the value bound here decides whether this book becomes the latest; for example,
                // 200 outranks a stored 150.
                _stmt.bindLong(_argIndex, lastUpdated);
                _argIndex = 7;
                // book_id is the last placeholder, number 7, after the six SET values.
                if (bookId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, bookId);
                }
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    @Override
    public void clearAll() {
        // Removes every reader_book row, after which observers of observeLastReadBook receive
        // null.
        final String _sql = "DELETE FROM reader_book";
        DBUtil.performBlocking(this.database, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    // Returns the shared immutable empty list from Collections; calling add on it throws
    // UnsupportedOperationException.
    public static List getEmptyList() {
        return Collections.emptyList();
    }
}
