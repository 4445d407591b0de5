package app.persistence.dao;

import java.util.List;
import java.util.Map;

import app.chapter.ChapterInfo;
import kotlinx.coroutines.flow.Flow;

/**
 * Chapter access keyed by book id; every list and map method takes an explicit limit.
 */
public interface ReaderChapterDao {

    List getChapters(String bookId, int limit);

    List getChapterTitles(String bookId, int limit);

    void insert(ChapterInfo chapter);

    Flow getChapter(String bookId, int seqNo);

    void insertAll(ChapterInfo... chapters);

    void deleteActions(String entityId, int action);

    Map<String, Integer> getBookChapterMap(List<String> bookIds, int limit);
}
