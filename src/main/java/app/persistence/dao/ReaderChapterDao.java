package app.persistence.dao;

import java.util.List;
import java.util.Map;

import app.chapter.ChapterInfo;
import ru.f_2;

/**
 * Chapter access keyed by book id; every list and map method takes an explicit limit.
 */
public interface ReaderChapterDao {

    List getChapters(String bookId, int limit);

    List getChapterTitles(String bookId, int limit);

    void insert(ChapterInfo chapter);

    f_2 getChapter(String bookId, int seqNo);

    void insertAll(ChapterInfo... chapters);

    void updateLatestSeqNo(String bookId, int seqNo);

    Map getBookChapterMap(List bookIds, int limit);
}
