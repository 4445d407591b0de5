/*
 * Abstract SearchRepositoryBase implementation whose static getRequiredConverters reports no
 * converters.
 */
package app.persistence.dao;

import java.util.Collections;
import java.util.List;

public abstract class SearchRepository implements SearchRepositoryBase {
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }
}
