/*
 * Declares an empty interface that carries no methods or constants.
 */
package app.persistence.dao;

public interface ReaderTypeMarker  {
}
