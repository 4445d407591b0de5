/*
 * Declares chapter reads, inserts and deletes filtered by an entity id and an int action,
 * including a Flow-based read and a batch lookup that returns a map keyed by id.
 */
package app.persistence.dao;

import java.util.List;
import java.util.Map;

import app.chapter.ChapterInfo;
import kotlinx.coroutines.flow.Flow;

/**
 * Access to action_table, keyed by entity id and action.
 */
public interface ReaderChapterDao {

    List getChapters(String entityId, int action);

    List getChapterTitles(String entityId, int action);

    void insert(ChapterInfo chapter);

    Flow getChapter(String entityId, int action);

    void insertAll(ChapterInfo... chapters);

    void deleteActions(String entityId, int action);

    Map<String, Integer> getBookChapterMap(List<String> entityIds, int action);
}
