/*
 * Declares the single markAllPlayed operation that AutoPlayDao implements.
 */
package app.persistence.dao;

public interface AutoPlayApi {
    void markAllPlayed();
}
