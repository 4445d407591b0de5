/*
 * Supplies an immutable empty list of any element type to its implementers.
 */
package app.persistence.dao;

import java.util.Collections;
import java.util.List;

public abstract class EmptyListProvider implements ListProvider {
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }
}
