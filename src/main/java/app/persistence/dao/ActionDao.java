/*
 * Stores ChapterInfo objects as rows of action_table and reads them back, filtering on entity_id
 * and the action number. Every method hands a lambda to Room's DBUtil.performBlocking, so it
 * blocks the calling thread until the statement is done. Writes pass (false, true) and reads pass
 * (true, false). Writes go through insertAdapter, which maps ChapterInfo fields onto columns with
 * different names. Each read maps the columns back through the same correspondence, so the bind
 * order and the constructor argument order must be changed together. getChapter is the only
 * observable query: it returns a Flow that Room re-runs whenever action_table changes.
 */
package app.persistence.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import app.chapter.ChapterInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

/**
 * Every statement this class prepares is closed in a finally block, so it is released even when
 * binding or stepping throws.
 */
public final class ActionDao implements ReaderChapterDao {
    /**
     * Source of the connections each method borrows; it is set once by the constructor and never
     * replaced.
     */
    private final RoomDatabase database;
    /**
     * Holds the INSERT OR REPLACE statement and binding used by both insert and insertAll.
     */
    private final EntityInsertAdapter<ChapterInfo> insertAdapter;

    public ActionDao(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertAdapter = new EntityInsertAdapter<>() {
            // nullif(?, 0) turns a position of 0 into NULL for the id column, so an entry whose
            // position is still 0 is never written under id 0. With OR REPLACE, a new row that
            // collides on a key removes the old row and takes its place.
            @Override protected String createQuery() { return "INSERT OR REPLACE INTO `action_table` (`id`,`action`,`entity_id`,`chapter_id`,`completion`,`sequence_no`,`page_no`) VALUES (nullif(?, 0),?,?,?,?,?,?)"; }
            @Override protected void bind(SQLiteStatement statement, ChapterInfo entity) { bindEntity(statement, entity); }
            private void bindEntity(SQLiteStatement statement, ChapterInfo entity) {
                // Fields map to columns as follows: position to id, number to action, title to
                // entity_id, url to chapter_id, duration to completion, label to sequence_no, and
                // count to page_no. The reads in this class undo exactly this mapping.
                statement.bindLong(1, entity.getPosition());
                statement.bindLong(2, entity.getNumber());
                // The text fields bind NULL when their getter returns null. The int fields are
                // bound as numbers, so action, completion and page_no are never written as NULL.
                if (entity.getTitle() == null) { statement.bindNull(3); } else { statement.bindText(3, entity.getTitle()); }
                if (entity.getUrl() == null) { statement.bindNull(4); } else { statement.bindText(4, entity.getUrl()); }
                statement.bindLong(5, entity.getDuration());
                if (entity.getLabel() == null) { statement.bindNull(6); } else { statement.bindText(6, entity.getLabel()); }
                statement.bindLong(7, entity.getCount());
            }
        };
    }

    /**
     * Removes every row that has this entity id and action number. A null entityId binds NULL, and
     * entity_id = NULL matches no row, so nothing is deleted.
     */
    @Override
    public void deleteActions(String entityId, int action){ DBUtil.performBlocking(database, false, true, (connection) -> { final SQLiteStatement statement = connection.prepare("DELETE FROM action_table WHERE entity_id =? AND action = ?"); try { if (entityId == null) { statement.bindNull(1); } else { statement.bindText(1, entityId); } statement.bindLong(2, action); statement.step(); } finally { statement.close(); } return null; }); }

    /**
     * Maps each of the given entity ids to the id of its first row with the given action
     * @return A mapping of entity ids to row ids. Empty if none found
     */
    @Override public Map<String, Integer> getBookChapterMap(List<String> entityIds, int actionLog) {
        // Builds one placeholder per id and binds the action after them at index 1 + count. For
        // example, ids ["a","b"] give "IN (?,?) AND `action` = ?", with "a" at 1, "b" at 2 and the
        // action at 3. A null list still gets one placeholder, bound NULL, and the action goes to
        // index 2. Since NULL matches nothing, the result is an empty map. Ids without a row are
        // left out of the map rather than mapped to null. The query has no ORDER BY, so "first"
        // means the first row SQLite returns, and LinkedHashMap keeps keys in that order.
        final int _bindingIndexTotal = entityIds == null?1:entityIds.size(); final StringBuilder query = new StringBuilder(); query.append("SELECT entity_id, id FROM action_table WHERE entity_id in ("); StringUtil.appendPlaceholders(query, _bindingIndexTotal); query.append(") AND `action` = ").append("?"); final String _sql = query.toString(); return DBUtil.performBlocking(database, true, false, (connection) -> { final SQLiteStatement statement = connection.prepare(_sql); try { int _argIndex = 1; if (entityIds == null) { statement.bindNull(_argIndex); } else { for (String _item : entityIds) { if (_item == null) { statement.bindNull(_argIndex); } else { statement.bindText(_argIndex, _item); } _argIndex++; } } _argIndex = 1 + _bindingIndexTotal; statement.bindLong(_argIndex, actionLog); final int _cursorIndexOfEntityId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "entity_id"); final int _cursorIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id"); final Map<String, Integer> _map = new LinkedHashMap<>(); while (statement.step()) { final String _key; if (statement.isNull(_cursorIndexOfEntityId)) { _key = null; } else { _key = statement.getText(_cursorIndexOfEntityId); } if (statement.isNull(_cursorIndexOfChapterId)) { _map.put(_key, null); continue; } final Integer _value; if (!statement.isNull(_cursorIndexOfChapterId)) { _value = (int) (statement.getLong(_cursorIndexOfChapterId)); } else { _value = null; } if (!_map.containsKey(_key)) { _map.put(_key, _value); } } return _map; } finally { statement.close(); } }); }

    /**
     * Returns every row with this entity id and action as a ChapterInfo, or an empty list when
     * none match. ChapterInfo is built from (action, entity_id, chapter_id, completion, page_no,
     * sequence_no), with page_no before sequence_no, and the row id is then applied through
     * setPosition. The (int) casts truncate any stored value outside the int range.
     */
    @Override
    public List<ChapterInfo> getChapterTitles(String entityId, int actionLog) { return DBUtil.performBlocking(database, true, false, (connection) -> { final SQLiteStatement statement = connection.prepare("SELECT * FROM action_table WHERE entity_id = ? AND action = ?"); try { int _argIndex = 1; if (entityId == null) { statement.bindNull(_argIndex); } else { statement.bindText(_argIndex, entityId); } _argIndex = 2; statement.bindLong(_argIndex, actionLog); final int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id"); final int _cursorIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "action"); final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "entity_id"); final int _cursorIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chapter_id"); final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completion"); final int _cursorIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sequence_no"); final int _cursorIndexOfCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "page_no"); final List<ChapterInfo> _result = new ArrayList<>(); while (statement.step()) { final ChapterInfo _item; final int _tmpNumber; _tmpNumber = (int) (statement.getLong(_cursorIndexOfNumber)); final String _tmpTitle; if (statement.isNull(_cursorIndexOfTitle)) { _tmpTitle = null; } else { _tmpTitle = statement.getText(_cursorIndexOfTitle); } final String _tmpUrl; if (statement.isNull(_cursorIndexOfUrl)) { _tmpUrl = null; } else { _tmpUrl = statement.getText(_cursorIndexOfUrl); } final int _tmpDuration; _tmpDuration = (int) (statement.getLong(_cursorIndexOfDuration)); final String _tmpLabel; if (statement.isNull(_cursorIndexOfLabel)) { _tmpLabel = null; } else { _tmpLabel = statement.getText(_cursorIndexOfLabel); } final int _tmpCount; _tmpCount = (int) (statement.getLong(_cursorIndexOfCount)); _item = new ChapterInfo(_tmpNumber,_tmpTitle,_tmpUrl,_tmpDuration,_tmpCount,_tmpLabel); final int _tmpPosition; _tmpPosition = (int) (statement.getLong(_cursorIndexOfPosition)); _item.setPosition(_tmpPosition); _result.add(_item); } return _result; } finally { statement.close(); } }); }

    /**
     * Room re-runs this query each time action_table changes and emits the first matching row, or
     * null when none match. With no ORDER BY, which row is first among several matches is up to
     * SQLite. The column mapping is the same as in getChapters.
     */
    @Override
    public Flow<ChapterInfo> getChapter(String entityId, int any_type) { return FlowUtil.createFlow(database, false, new String[] { "action_table" }, (connection) -> { final SQLiteStatement statement = connection.prepare("SELECT * FROM action_table WHERE entity_id = ? AND `action` = ?"); try { int _argIndex = 1; if (entityId == null) { statement.bindNull(_argIndex); } else { statement.bindText(_argIndex, entityId); } _argIndex = 2; statement.bindLong(_argIndex, any_type); final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id"); final int _cursorIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "action"); final int _cursorIndexOfEntityId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "entity_id"); final int _cursorIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chapter_id"); final int _cursorIndexOfCompletion = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completion"); final int _cursorIndexOfSequenceNo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sequence_no"); final int _cursorIndexOfPageNo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "page_no"); ChapterInfo _result = null; if (statement.step()) { final ChapterInfo _item; final int _tmpAction; _tmpAction = (int) (statement.getLong(_cursorIndexOfAction)); final String _tmpEntityId; if (statement.isNull(_cursorIndexOfEntityId)) { _tmpEntityId = null; } else { _tmpEntityId = statement.getText(_cursorIndexOfEntityId); } final String _tmpChapterId; if (statement.isNull(_cursorIndexOfChapterId)) { _tmpChapterId = null; } else { _tmpChapterId = statement.getText(_cursorIndexOfChapterId); } final int _tmpCompletion; _tmpCompletion = (int) (statement.getLong(_cursorIndexOfCompletion)); final String _tmpSequenceNo; if (statement.isNull(_cursorIndexOfSequenceNo)) { _tmpSequenceNo = null; } else { _tmpSequenceNo = statement.getText(_cursorIndexOfSequenceNo); } final int _tmpPageNo; _tmpPageNo = (int) (statement.getLong(_cursorIndexOfPageNo)); _item = new ChapterInfo(_tmpAction,_tmpEntityId,_tmpChapterId,_tmpCompletion,_tmpPageNo,_tmpSequenceNo); final int _tmpPosition; _tmpPosition = (int) (statement.getLong(_cursorIndexOfId)); _item.setPosition(_tmpPosition); _result = _item; } return _result; } finally { statement.close(); } }); }

    /**
     * All given entries are written by one blocking call through insertAdapter, each with OR
     * REPLACE semantics.
     */
    @Override public void insertAll(ChapterInfo... actions) { DBUtil.performBlocking(database, false, true, (connection) -> { insertAdapter.insert(connection, actions); return null; }); }

    /**
     * Writes a single entry and replaces any row it collides with on a key.
     */
    @Override public void insert(ChapterInfo action) { DBUtil.performBlocking(database, false, true, (connection) -> { insertAdapter.insert(connection, action); return null; }); }

    /**
     * Runs the same SQL and column mapping as getChapterTitles and gives the same list, in
     * SQLite's row order, for the same arguments.
     */
    @Override public List<ChapterInfo> getChapters(String entityId, int actionLog) { return DBUtil.performBlocking(database, true, false, (connection) -> { final SQLiteStatement statement = connection.prepare("SELECT * FROM action_table WHERE entity_id = ? AND action = ?"); try { int _argIndex = 1; if (entityId == null) { statement.bindNull(_argIndex); } else { statement.bindText(_argIndex, entityId); } _argIndex = 2; statement.bindLong(_argIndex, actionLog); final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id"); final int _cursorIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "action"); final int _cursorIndexOfEntityId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "entity_id"); final int _cursorIndexOfChapterId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chapter_id"); final int _cursorIndexOfCompletion = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completion"); final int _cursorIndexOfSequenceNo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sequence_no"); final int _cursorIndexOfPageNo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "page_no"); final List<ChapterInfo> _result = new ArrayList<>(); while (statement.step()) { final ChapterInfo _item; final int _tmpAction; _tmpAction = (int) (statement.getLong(_cursorIndexOfAction)); final String _tmpEntityId; if (statement.isNull(_cursorIndexOfEntityId)) { _tmpEntityId = null; } else { _tmpEntityId = statement.getText(_cursorIndexOfEntityId); } final String _tmpChapterId; if (statement.isNull(_cursorIndexOfChapterId)) { _tmpChapterId = null; } else { _tmpChapterId = statement.getText(_cursorIndexOfChapterId); } final int _tmpCompletion; _tmpCompletion = (int) (statement.getLong(_cursorIndexOfCompletion)); final String _tmpSequenceNo; if (statement.isNull(_cursorIndexOfSequenceNo)) { _tmpSequenceNo = null; } else { _tmpSequenceNo = statement.getText(_cursorIndexOfSequenceNo); } final int _tmpPageIndex; _tmpPageIndex = (int) (statement.getLong(_cursorIndexOfPageNo)); _item = new ChapterInfo(_tmpAction,_tmpEntityId,_tmpChapterId,_tmpCompletion,_tmpPageIndex,_tmpSequenceNo); final int _tmpPosition; _tmpPosition = (int) (statement.getLong(_cursorIndexOfId)); _item.setPosition(_tmpPosition); _result.add(_item); } return _result; } finally { statement.close(); } }); }

    /**
     * Returns the shared immutable empty list from Collections, so adding to it throws
     * UnsupportedOperationException.
     */
    public static List<ChapterInfo> emptyList() { return Collections.emptyList(); }
}
