/*
 * Marker interface with no methods, so implementers take on no required behaviour.
 */
package app.persistence.dao;

public interface ListProvider {

}
