/*
 * Abstract ListDao base whose only member returns an immutable empty list.
 */
package app.persistence.dao;

import dao.ListDao;

import java.util.Collections;
import java.util.List;

public abstract class AbstractListDao implements ListDao {
    public static List<?> emptyList() { return Collections.emptyList(); }
}
