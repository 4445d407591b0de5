package app.persistence.dao;

/**
 * A Room DAO type that declares no queries; PrineLixDatabase_Impl lists it with its converters.
 */
public interface Repository {
}
