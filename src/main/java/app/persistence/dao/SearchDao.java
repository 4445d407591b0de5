package app.persistence.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.chapter.ProgressEntity;

import com.prinelix.novel.app.mobile.persistence.converters.SearchModelConverter;
import com.prinelix.novel.app.models.SearchModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps search entries in search_table through the ReaderProgressStore methods. A null id given to
 * deleteSearch binds NULL, and `entity_id = NULL` matches no row, so nothing is deleted.
 * getSavedSearches reads only type 2 rows, and at most 50 of them. There is no ORDER BY, so which 50
 * come back is not fixed.
 */
public final class SearchDao implements ReaderProgressStore {
    private final RoomDatabase database;
    private final EntityInsertAdapter<ProgressEntity> insertAdapter;

    public SearchDao(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertAdapter = new EntityInsertAdapter<>() {
            // A row that clashes on a unique column is removed and the new one is written in its
            // place, so saving again with the same key leaves one row.
            @Override protected String createQuery() { return "INSERT OR REPLACE INTO `search_table` (`search_model`,`entity_id`,`type`) VALUES (?,?,?)"; }
            @Override protected void bind(SQLiteStatement statement, ProgressEntity entity) { bindEntity(statement, entity); }
            private void bindEntity(SQLiteStatement statement, ProgressEntity entity) {
                // The search model is written as converter text. A null result is stored as NULL,
                // and getSavedSearches passes that NULL back to the converter.
                String searchModelData = SearchModelConverter.serialize(entity.getSearchModel());
                if (searchModelData == null) { statement.bindNull(1); } else { statement.bindText(1, searchModelData); }
                if (entity.getEntityId() == null) { statement.bindNull(2); } else { statement.bindText(2, entity.getEntityId()); }
                statement.bindLong(3, entity.getType());
            }
        };
    }

    /**
     * Saves a search entry. Will replace existing data on conflict
     */
    @Override
    public void saveSearch(ProgressEntity entity) { DBUtil.performBlocking(database, false, true, (connection) -> { insertAdapter.insert(connection, entity); return null; }); }

    /**
     * Deletes the search entries of an entity
     * @param id The id of the entity
     */
    @Override
    public void deleteSearch(final String id) { DBUtil.performBlocking(database, false, true, (connection) -> { final SQLiteStatement statement = connection.prepare("DELETE FROM search_table WHERE entity_id =?"); try { if (id == null) { statement.bindNull(1); } else { statement.bindText(1, id); } statement.step(); } finally { statement.close(); } return null; }); }

    /**
     * Get at most 50 saved search entries of type 2
     * @return A list of the search entries
     */
    @Override
    public List<ProgressEntity> getSavedSearches() { return DBUtil.performBlocking(database, true, false, (connection) -> { final SQLiteStatement statement = connection.prepare("SELECT * FROM search_table WHERE type = 2 LIMIT 50"); try { final int columnIndexOfSearchModel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "search_model"); final int columnIndexOfEntityId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "entity_id"); final int columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type"); final List<ProgressEntity> list = new ArrayList<>(); while (statement.step()) { final SearchModel item = SearchModelConverter.deserialize(statement.isNull(columnIndexOfSearchModel) ? null : statement.getText(columnIndexOfSearchModel)); final String entityId; if (statement.isNull(columnIndexOfEntityId)) { entityId = null; } else { entityId = statement.getText(columnIndexOfEntityId); } final int type; type = (int) (statement.getLong(columnIndexOfType)); list.add(new ProgressEntity(item, entityId, type)); } return list; } finally { statement.close(); } }); }

    /**
     * Deletes all search entries
     */
    @Override
    public void clearSearches() { DBUtil.performBlocking(database, false, true, (connection) -> { final SQLiteStatement statement = connection.prepare("DELETE FROM search_table"); try { statement.step(); } finally { statement.close(); } return null; }); }

    /**
     * Shared immutable empty list; adding to it throws.
     */
    public static List<ProgressEntity> emptyList() { return Collections.emptyList(); }
}
