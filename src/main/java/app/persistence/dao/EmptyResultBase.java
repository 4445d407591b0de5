/*
 * Abstract ReaderTypeMarker base whose only member is a static helper returning the shared
 * immutable empty list.
 */
package app.persistence.dao;

import java.util.Collections;
import java.util.List;

public abstract class EmptyResultBase implements ReaderTypeMarker {
  public static List<?> emptyList() {
    return Collections.emptyList();
  }
}
