/*
 * Empty abstract base class whose only constructor just calls super.
 */
package app.chapter;

public abstract class BaseChapterItem {

    public BaseChapterItem() {
        super();
    }
}
