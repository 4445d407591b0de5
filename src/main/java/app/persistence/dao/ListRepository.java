/*
 * Abstract Repository base whose static getRequiredConverters reports an empty converter list.
 */
package app.persistence.dao;

import java.util.Collections;
import java.util.List;

public abstract class ListRepository implements Repository {
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }
}
