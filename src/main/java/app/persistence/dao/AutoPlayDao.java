/*
 * Implements AutoPlayApi over Room. markAllPlayed runs one blocking UPDATE with no WHERE clause,
 * so is_played becomes 1 on every auto_play row, including rows already marked. The constructor
 * also builds an insert adapter for auto_play, but markAllPlayed does not go through it.
 */
package app.persistence.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import app.chapter.AutoPlayEntity;

import java.util.Collections;
import java.util.List;

public final class AutoPlayDao implements AutoPlayApi {
    /**
     * Source of the connection that markAllPlayed borrows for its UPDATE.
     */
    private final RoomDatabase database;
    private final EntityInsertAdapter<AutoPlayEntity> insertAdapter;

    public AutoPlayDao(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertAdapter = new EntityInsertAdapter<>() {
            // Column order is time_stamp, show_id, show_min_model, is_played; OR REPLACE replaces
            // a row that collides on a key.
            @Override protected String createQuery() { return "INSERT OR REPLACE INTO `auto_play` (`time_stamp`,`show_id`,`show_min_model`,`is_played`) VALUES (?,?,?,?)"; }
            @Override protected void bind(SQLiteStatement statement, AutoPlayEntity entity) { bindEntity(statement, entity); }
            private void bindEntity(SQLiteStatement statement, AutoPlayEntity entity) {
                // Binding is not supported; any insert through this adapter fails.
                throw new NullPointerException();
            }
        };
    }

    @Override
    public void markAllPlayed() { DBUtil.performBlocking(database, false, true, (connection) -> { final SQLiteStatement statement = connection.prepare("UPDATE auto_play SET is_played = 1"); try { statement.step(); } finally { statement.close(); } return null; }); }

    /**
     * Returns the shared immutable empty list from Collections.
     */
    public static List<AutoPlayEntity> emptyList() { return Collections.emptyList(); }
}
