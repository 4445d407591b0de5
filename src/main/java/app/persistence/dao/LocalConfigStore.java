/*
 * Declares a contract for storing a LocalConfigEntity and fetching one back by a string key.
 */
package app.persistence.dao;

import com.prinelix.novel.app.models.LocalConfigEntity;

public interface LocalConfigStore {
    void saveConfig(LocalConfigEntity config);

    LocalConfigEntity findConfig(String key);
}
