/*
 * Saves LocalConfigEntity objects as rows of local_config and reads them back by their text id.
 * saveConfig writes through insertAdapter with INSERT OR REPLACE. findConfig selects by id and
 * copies the four columns into a new entity through its public id field and its setters. Both
 * calls block the caller through DBUtil.performBlocking.
 */
package app.persistence.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.prinelix.novel.app.models.LocalConfigEntity;

import java.util.Collections;
import java.util.List;

public final class LocalConfigDao implements LocalConfigStore {
    /**
     * The connection for every query and write comes from this database, which is set once in the
     * constructor.
     */
    private final RoomDatabase database;
    /**
     * Used only by saveConfig; it binds the id, data, created and updated columns in that order.
     */
    private final EntityInsertAdapter<LocalConfigEntity> insertAdapter;

    public LocalConfigDao(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertAdapter = new EntityInsertAdapter<>() {
            // When a row collides on a key, OR REPLACE removes the old row before inserting.
            // created and updated therefore come only from the entity passed in, and no stored
            // created value is kept.
            @Override protected String createQuery() { return "INSERT OR REPLACE INTO `local_config` (`id`,`data`,`created`,`updated`) VALUES (?,?,?,?)"; }
            @Override protected void bind(SQLiteStatement statement, LocalConfigEntity entity) { bindEntity(statement, entity); }
            private void bindEntity(SQLiteStatement statement, LocalConfigEntity entity) {
                // id is read from the public field while the other values come from getters. A
                // null id or null data is bound as NULL.
                if (entity.id == null) { statement.bindNull(1); } else { statement.bindText(1, entity.id); }
                if (entity.getData() == null) { statement.bindNull(2); } else { statement.bindText(2, entity.getData()); }
                // The two timestamps are bound as longs, so they are never NULL. findConfig reads
                // them back with getLong.
                statement.bindLong(3, entity.getCreated());
                statement.bindLong(4, entity.getUpdated());
            }
        };
    }

    /**
     * Get an already saved config
     * @param id The ID of the Config
     * @return The saved config, or null if there is none
     */
    @Override
    public LocalConfigEntity findConfig(final String id) { return DBUtil.performBlocking(database, true, false, (connection) -> { final SQLiteStatement statement = connection.prepare("SELECT * FROM local_config WHERE id = ?"); try { int _argIndex = 1; if (id == null) { statement.bindNull(_argIndex); } else { statement.bindText(_argIndex, id); } final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id"); final int _cursorIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data"); final int _cursorIndexOfCreated = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created"); final int _cursorIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated"); LocalConfigEntity _result = null; if (statement.step()) { _result = new LocalConfigEntity(); final String _tmpId; if (statement.isNull(_cursorIndexOfId)) { _tmpId = null; } else { _tmpId = statement.getText(_cursorIndexOfId); } _result.id = _tmpId; final String _tmpData; if (statement.isNull(_cursorIndexOfData)) { _tmpData = null; } else { _tmpData = statement.getText(_cursorIndexOfData); } _result.setData(_tmpData); final long _tmpCreated; _tmpCreated = statement.getLong(_cursorIndexOfCreated); _result.setCreated(_tmpCreated); final long _tmpUpdated; _tmpUpdated = statement.getLong(_cursorIndexOfUpdated); _result.setUpdated(_tmpUpdated); } return _result; } finally { statement.close(); } }); }

    /**
     * Saves a config object inside the database
     * @param config The config object
     */
    @Override
    public void saveConfig(final LocalConfigEntity config) { DBUtil.performBlocking(database, false, true, (connection) -> { insertAdapter.insert(connection, config); return null; }); }

    /**
     * Returns the shared immutable empty list from Collections, so it cannot be added to.
     */
    public static List<LocalConfigEntity> emptyList() { return Collections.emptyList(); }
}
