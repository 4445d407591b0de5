package dao;

/**
 * A Room DAO type that declares no queries; PrineLixDatabase hands out its implementation.
 */
public interface ReaderPreferenceDao {
}
