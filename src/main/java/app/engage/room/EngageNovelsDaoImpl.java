/*
 * Provides reads and writes for the engage_novels table on a Room database, grouping
 * EngageNovelsEntity rows by their cluster_type column. Each public method passes a small worker
 * to DBUtil.performBlocking, which supplies a connection and blocks until the worker returns.
 * Writes run in a transaction, while reads run read-only without one. Both insert paths share one
 * insert adapter built in the constructor. That adapter's 17-column layout matches what
 * performGetCluster reads back by column name. The static workers prepare their own statements and
 * close them in finally blocks.
 */
package app.engage.room;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.prinelix.novel.app.engage.dao.EngageNovelsDao;
import com.prinelix.novel.app.engage.entity.EngageNovelsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EngageNovelsDaoImpl implements EngageNovelsDao {
    /**
     * Database every call runs against; DBUtil.performBlocking takes it and hands each worker a
     * connection from it.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by insert and insertList, so the statement text and
     * binding rules live in one place.
     */
    private final EntityInsertAdapter<EngageNovelsEntity> __insertAdapterOfEngageNovelsEntity;

    public EngageNovelsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter supplies the SQL text and how to bind one entity; its insert methods use
        // these two to write one entity or each entity of a list.
        this.__insertAdapterOfEngageNovelsEntity = new EntityInsertAdapter<EngageNovelsEntity>() {
            @Override
            protected String createQuery() {
                // OR REPLACE means a row that clashes with an existing one on a primary key or
                // unique constraint replaces it instead of failing. The 17 placeholders are
                // numbered from 1 in column order, so id is 1 and cluster_type is 17, and
                // bindEntity must use the same numbers.
                return "INSERT OR REPLACE INTO `engage_novels` (`id`,`name`,`image`,`author_name`,`action_link`,`publish_date`,`description`,`price`,`page_count`,`genre`,`series_name`,`continue_book_type`,`last_engagement_time`,`percentage_complete`,`start_timestamp`,`end_timestamp`,`cluster_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, EngageNovelsEntity entity) {
                // Receives a statement prepared from createQuery's text, so the indices used in
                // bindEntity refer to its placeholders.
                bindEntity(statement, entity);
            }

            // Binds each column in the order of the insert statement, null where the field is unset
            private void bindEntity(SQLiteStatement statement, EngageNovelsEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getName());
                }
                if (entity.getImage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getImage());
                }
                if (entity.getAuthorName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getAuthorName());
                }
                if (entity.getActionLink() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getActionLink());
                }
                if (entity.getPublishDate() == null) {
                    statement.bindNull(6);
                } else {
                    // The null check must come first, because unboxing a null Long for bindLong
                    // would throw NullPointerException.
                    statement.bindLong(6, entity.getPublishDate());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getDescription());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getPrice());
                }
                if (entity.getPageCount() == null) {
                    statement.bindNull(9);
                } else {
                    // Integer fields are widened to long for bindLong; performGetCluster narrows
                    // them back with an int cast.
                    statement.bindLong(9, entity.getPageCount().intValue());
                }
                if (entity.getGenre() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getGenre());
                }
                if (entity.getSeriesName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.getSeriesName());
                }
                if (entity.getContinueBookType() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getContinueBookType().intValue());
                }
                if (entity.getLastEngagementTime() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getLastEngagementTime());
                }
                // The column is percentage_complete while the getter is
                // getProgressPercentageComplete; performGetCluster maps the same pair.
                if (entity.getProgressPercentageComplete() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getProgressPercentageComplete().intValue());
                }
                if (entity.getStartTimestamp() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getStartTimestamp());
                }
                if (entity.getEndTimestamp() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getEndTimestamp());
                }
                // cluster_type is the value every delete, count and get filters on, so a row
                // stored with a null cluster type is never matched by them.
                if (entity.getClusterType() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, entity.getClusterType());
                }
            }
        };
    }

    @Override
    public void insert(final EngageNovelsEntity novel) {
        // Arguments are read-only false and in-transaction true, so the insert runs as a write
        // inside a transaction.
        DBUtil.performBlocking(this.__db, false, true, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return EngageNovelsDaoImpl.this.performInsert(novel, (SQLiteConnection) obj);
            }
        });
    }

    @Override
    public void insertList(final List<EngageNovelsEntity> novels) {
        // The whole list is written inside one transaction, so an exception part way through
        // leaves none of it written; an empty list writes nothing.
        DBUtil.performBlocking(this.__db, false, true, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return EngageNovelsDaoImpl.this.performInsertList(novels, (SQLiteConnection) obj);
            }
        });
    }

    @Override
    public void deleteCluster(final String clusterType) {
        // Removes every row of the cluster with one statement, inside a write transaction like the
        // inserts.
        DBUtil.performBlocking(this.__db, false, true, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return EngageNovelsDaoImpl.performDeleteCluster(clusterType, (SQLiteConnection) obj);
            }
        });
    }

    @Override
    public List<EngageNovelsEntity> getCluster(final String clusterType, final int limit) {
        // There is no ORDER BY, so which rows fill the limit, and in what order, is left to
        // SQLite.
        final String sql = "SELECT * FROM engage_novels WHERE cluster_type = ? LIMIT ?";
        // Read-only with no transaction; the worker's list comes back as performBlocking's Object
        // result and is cast here.
        return (List) DBUtil.performBlocking(this.__db, true, false, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return EngageNovelsDaoImpl.performGetCluster(sql, clusterType, limit, (SQLiteConnection) obj);
            }
        });
    }

    @Override
    public int getClusterCount(final String clusterType) {
        final String sql = "SELECT COUNT(*) FROM engage_novels WHERE cluster_type = ?";
        // The Integer from the worker is unboxed here; performGetClusterCount returns either the
        // count or 0, never null.
        return ((Integer) DBUtil.performBlocking(this.__db, true, false, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return EngageNovelsDaoImpl.performGetClusterCount(sql, clusterType, (SQLiteConnection) obj);
            }
        })).intValue();
    }

    /**
     * Returns null only because the Function1 passed to performBlocking must yield an Object;
     * insert ignores the result.
     */
    private Object performInsert(EngageNovelsEntity engageNovelsEntity, SQLiteConnection connection) {
        this.__insertAdapterOfEngageNovelsEntity.insert(connection, engageNovelsEntity);
        return null;
    }

    /**
     * The list arrives as a raw List, and the adapter's list overload writes each element with the
     * same statement text.
     */
    private Object performInsertList(List list, SQLiteConnection connection) {
        this.__insertAdapterOfEngageNovelsEntity.insert(connection, list);
        return null;
    }

    static Object performDeleteCluster(String clusterType, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare("DELETE FROM engage_novels WHERE cluster_type = ?");
        try {
            // A null cluster type binds SQL NULL, and cluster_type = NULL is never true, so in
            // that case nothing is deleted.
            if (clusterType == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, clusterType);
            }
            // A single step runs the delete; the statement yields no rows, so its boolean result
            // is not needed.
            _stmt.step();
            return null;
        } finally {
            // Closing in finally frees the prepared statement even when binding or stepping
            // throws.
            _stmt.close();
        }
    }

    static Object performGetCluster(String sql, String clusterType, int limit, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            if (clusterType == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, clusterType);
            }
            // The limit is the second placeholder. SQLite treats a negative LIMIT as no limit, and
            // 0 gives an empty list. For example, limit 2 with three rows in the cluster yields
            // two entities.
            _stmt.bindLong(2, limit);
            // Each index is looked up by name once before the loop rather than per row; a column
            // missing from the result makes getColumnIndexOrThrow throw before any row is read.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
            int _columnIndexOfAuthorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_name");
            int _columnIndexOfActionLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action_link");
            int _columnIndexOfPublishDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publish_date");
            int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
            int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
            int _columnIndexOfPageCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page_count");
            int _columnIndexOfGenre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "genre");
            int _columnIndexOfSeriesName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "series_name");
            int _columnIndexOfContinueBookType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "continue_book_type");
            int _columnIndexOfLastEngagementTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_engagement_time");
            int _columnIndexOfProgressPercentageComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "percentage_complete");
            int _columnIndexOfStartTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start_timestamp");
            int _columnIndexOfEndTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end_timestamp");
            int _columnIndexOfClusterType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cluster_type");
            List<EngageNovelsEntity> _result = new ArrayList<>();
            // Each step moves to the next row and returns false after the last, so a cluster with
            // no rows, or a null cluster type, gives an empty list rather than null.
            while (_stmt.step()) {
                String _tmpId = _stmt.isNull(_columnIndexOfId) ? null : _stmt.getText(_columnIndexOfId);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                String _tmpImage = _stmt.isNull(_columnIndexOfImage) ? null : _stmt.getText(_columnIndexOfImage);
                String _tmpAuthorName = _stmt.isNull(_columnIndexOfAuthorName) ? null : _stmt.getText(_columnIndexOfAuthorName);
                String _tmpActionLink = _stmt.isNull(_columnIndexOfActionLink) ? null : _stmt.getText(_columnIndexOfActionLink);
                Long _tmpPublishDate = _stmt.isNull(_columnIndexOfPublishDate) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfPublishDate));
                String _tmpDescription = _stmt.isNull(_columnIndexOfDescription) ? null : _stmt.getText(_columnIndexOfDescription);
                String _tmpPrice = _stmt.isNull(_columnIndexOfPrice) ? null : _stmt.getText(_columnIndexOfPrice);
                // Integer columns are read as long and cast to int, mirroring the int values
                // bindEntity widened to long.
                Integer _tmpPageCount = _stmt.isNull(_columnIndexOfPageCount) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfPageCount));
                String _tmpGenre = _stmt.isNull(_columnIndexOfGenre) ? null : _stmt.getText(_columnIndexOfGenre);
                String _tmpSeriesName = _stmt.isNull(_columnIndexOfSeriesName) ? null : _stmt.getText(_columnIndexOfSeriesName);
                Integer _tmpContinueBookType = _stmt.isNull(_columnIndexOfContinueBookType) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfContinueBookType));
                Long _tmpLastEngagementTime = _stmt.isNull(_columnIndexOfLastEngagementTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfLastEngagementTime));
                Integer _tmpProgressPercentageComplete = _stmt.isNull(_columnIndexOfProgressPercentageComplete) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfProgressPercentageComplete));
                Long _tmpStartTimestamp = _stmt.isNull(_columnIndexOfStartTimestamp) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfStartTimestamp));
                Long _tmpEndTimestamp = _stmt.isNull(_columnIndexOfEndTimestamp) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfEndTimestamp));
                String _tmpClusterType = _stmt.isNull(_columnIndexOfClusterType) ? null : _stmt.getText(_columnIndexOfClusterType);
                // Constructor arguments follow the insert statement's column order, from id to
                // cluster_type.
                _result.add(new EngageNovelsEntity(_tmpId, _tmpName, _tmpImage, _tmpAuthorName, _tmpActionLink, _tmpPublishDate, _tmpDescription, _tmpPrice, _tmpPageCount, _tmpGenre, _tmpSeriesName, _tmpContinueBookType, _tmpLastEngagementTime, _tmpProgressPercentageComplete, _tmpStartTimestamp, _tmpEndTimestamp, _tmpClusterType));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    static Integer performGetClusterCount(String sql, String clusterType, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            if (clusterType == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, clusterType);
            }
            // COUNT(*) returns one row, so step() is true and column 0 holds the count; three rows
            // in the cluster give 3, and a null cluster type gives 0. The 0 branch covers a step
            // that finds no row.
            return _stmt.step() ? Integer.valueOf((int) _stmt.getLong(0)) : 0;
        } finally {
            _stmt.close();
        }
    }

    // Type converters this DAO needs; there are none
    public static List<EngageNovelsEntity> __emptyList() {
        // Returns the shared immutable empty list from Collections, so nothing is allocated per
        // call and callers cannot add to it.
        return Collections.emptyList();
    }
}
