/*
 * Abstract ReaderMarker base that offers a shared, immutable, empty raw list.
 */
package app.persistence.dao;

import java.util.Collections;
import java.util.List;

public abstract class ReaderListBase implements ReaderMarker {

    public static List getEmptyList() {
        return Collections.emptyList();
    }
}
