package dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * The Room implementation of ReaderPreferenceDao, which declares no queries.
 */
public final class ReaderPreferenceDaoImpl implements ReaderPreferenceDao {

    public ReaderPreferenceDaoImpl(RoomDatabase database) {
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
