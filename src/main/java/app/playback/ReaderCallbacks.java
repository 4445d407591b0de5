/*
 * Declares reader callbacks for opening a book, selecting a chapter together with its book, and
 * changes of window state.
 */
package app.playback;

import com.prinelix.novel.app.models.BookModel;
import com.prinelix.novel.app.models.ChapterModel;
import com.prinelix.novel.app.models.WINDOW_STATE;

public interface ReaderCallbacks {

    void onChapterSelected(ChapterModel chapter, BookModel book);

    void onWindowStateChanged(WINDOW_STATE state);

    void onBookOpened(BookModel book);
}
