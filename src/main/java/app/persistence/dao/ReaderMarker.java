/*
 * Empty marker interface with no methods; ReaderListBase implements it.
 */
package app.persistence.dao;

public interface ReaderMarker  {
}
