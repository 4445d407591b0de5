/*
 * Defines the app's single Room SQLite database: the entity classes it maps, the DAO getters Room
 * implements, one process-wide instance built on first use, and the chain of schema migrations
 * from version 1 to 39. Callers get the database through getDatabase(), then a DAO through one of
 * the abstract getters. The first call opens the file named prinelix_database with the application
 * context. When the installed file has a lower version, Room runs the registered migrations in
 * order before any DAO query sees the tables. Each migration here moves the schema up exactly one
 * version, so a new step must start at the annotation's version, and the annotation's version must
 * then be raised to match its end.
 */
package com.prinelix.novel.app.mobile.persistence.entities;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.engage.dao.EngageNovelsDao;
import com.prinelix.novel.app.engage.entity.EngageNovelsEntity;
import com.prinelix.novel.app.mobile.persistence.converters.ConverterHolder;
import com.prinelix.novel.app.mobile.persistence.converters.QueryAutoSuggestSearchConverter;
import com.prinelix.novel.app.mobile.persistence.converters.SearchModelConverter;
import com.prinelix.novel.app.mobile.persistence.converters.ShowMinModelConverter;
import com.prinelix.novel.app.mobile.persistence.converters.StoryModelConverter;
import com.prinelix.novel.app.mobile.persistence.converters.TopSourceModelConverter;
import com.prinelix.novel.app.models.LocalConfigEntity;
import com.prinelix.novel.app.shared.CommonLib;

import app.chapter.ChapterInfo;
import chapter.QueryAutoSuggestEntity;
import app.chapter.AutoPlayEntity;
import chapter.SearchEntity;
import chapter.ShowEntity;
import app.chapter.ChapterProgressState;
import app.chapter.ReaderDisplaySettings;
import app.chapter.StoryCursor;
import app.chapter.ExploreFeedEntity;
import app.chapter.BaseChapterItem;
import app.chapter.ProgressListener;
import app.chapter.ChapterMetadata;
import app.chapter.ProgressEntity;
import app.chapter.ShowPlaybackState;
import app.chapter.StoryBookmark;
import app.chapter.BaseStoryItem;
import chapter.ItemEntity;

import app.reader.state.ReaderState;

import app.persistence.dao.ReaderProgressStore;
import app.persistence.dao.ReaderSettingsStore;
import app.persistence.dao.LocalConfigStore;
import app.persistence.dao.ItemDao;
import app.persistence.dao.ObservableDao;
import app.persistence.dao.ShowListDao;
import app.persistence.dao.HistoryDao;
import app.persistence.dao.LibraryDao;
import dao.ReaderPreferenceDao;
import app.persistence.dao.ReaderChapterDao;
import app.persistence.dao.AutoPlayApi;
import app.persistence.dao.ReaderProgressDao;

import app.download2.StoryDao;

@Database(entities = {
        ChapterInfo.class,

        StoryBookmark.class,
        ProgressEntity.class,
        ItemEntity.class,
        ProgressListener.class,

        ShowPlaybackState.class,

        BaseChapterItem.class,
        QueryAutoSuggestEntity.class,
        // reader
        ReaderState.class,
        AutoPlayEntity.class,
        ShowEntity.class,
        StoryCursor.class,
        BaseStoryItem.class,
        ChapterMetadata.class,
        ChapterProgressState.class,
        LocalConfigEntity.class,
        SearchEntity.class,
        EngageNovelsEntity.class,
        ReaderDisplaySettings.class,
        ExploreFeedEntity.class
        // end - reader

}, exportSchema = false, version = 39)
@TypeConverters({StoryModelConverter.class, SearchModelConverter.class,QueryAutoSuggestSearchConverter.class,ShowMinModelConverter.class, TopSourceModelConverter.class, ConverterHolder.class})
public abstract class PrineLixDatabase extends RoomDatabase {
    // Room generates the body of each abstract getter. Callers reach them through getDatabase(),
    // so every DAO works on the same database instance and file.
    public abstract ReaderChapterDao getReaderChapterDao();
    public abstract AutoPlayApi getAutoPlayApi();
    public abstract ReaderProgressDao getReaderProgressDao();
    public abstract ReaderSettingsStore getReaderSettingsStore();
    public abstract HistoryDao getHistoryDao();
    public abstract StoryDao getStoryDao();
    public abstract EngageNovelsDao getEngageNovelsDao();
    public abstract ReaderPreferenceDao getReaderPreferenceDao();
    public abstract LocalConfigStore getLocalConfigStore();
    public abstract ObservableDao getObservableDao();
    public abstract LibraryDao getLibraryDao();
    public abstract ReaderProgressStore getReaderProgressStore();
    public abstract ItemDao getItemDao();
    public abstract ShowListDao getShowListDao();
    // volatile makes a fully built database visible to threads that read this field outside the
    // lock in getDatabase().
    private static volatile PrineLixDatabase INSTANCE;

    // Builds the database lazily with double-checked locking. The outer null test keeps later
    // calls lock-free. The inner test stops two threads that both saw null from each building an
    // instance.
    public static PrineLixDatabase getDatabase() {
        if (INSTANCE == null) {
            // The lock is on the class object, so every caller in the process contends on the same
            // monitor during the first build.
            synchronized (PrineLixDatabase.class) {
                if (INSTANCE == null) {
                    // allowMainThreadQueries lets DAO calls run on the UI thread without Room
                    // throwing. enableMultiInstanceInvalidation passes table-change notifications
                    // between instances opened on this file in other processes. Write-ahead
                    // logging lets reads proceed while a write is in progress. Every step from 1
                    // to 39 is registered and no destructive fallback is set, so an exception
                    // thrown out of any migrate call fails the open instead of wiping data.
                    INSTANCE = Room.databaseBuilder(RadioLyApplication.getInstance2(),
                                    PrineLixDatabase.class, "prinelix_database")
                            .allowMainThreadQueries()
                            .enableMultiInstanceInvalidation()
                            .setJournalMode(JournalMode.WRITE_AHEAD_LOGGING)
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7
                                    , MIGRATION_7_8, MIGRATION_8_9
                                    , MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14
                                    , MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19
                                    , MIGRATION_19_20, MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23, MIGRATION_23_24
                                    , MIGRATION_24_25, MIGRATION_25_26, MIGRATION_26_27, MIGRATION_27_28, MIGRATION_28_29,
                                    MIGRATION_29_30, MIGRATION_30_31, MIGRATION_31_32, MIGRATION_32_33,
                                    MIGRATION_33_34,MIGRATION_34_35, MIGRATION_35_36, MIGRATION_36_37, MIGRATION_37_38,
                                    MIGRATION_38_39
                                    ).build();
                }
            }
        }
        // After the first build, the same object is returned for the rest of the process; nothing
        // here closes or replaces it.
        return INSTANCE;
    }

// -------- Migration --------------------
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Version 2 adds story_table keyed by story_id. IF NOT EXISTS lets the step succeed
            // when the table is already there.
            database.execSQL("CREATE TABLE IF NOT EXISTS `story_table` (`story` TEXT, `story_id` TEXT  NOT NULL, PRIMARY KEY(`story_id`))");
        }
    };

    // SQLite requires a default for a NOT NULL column added by ALTER TABLE, so every existing
    // story row gets type 0.
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `story_table` ADD COLUMN `type` INTEGER  NOT NULL DEFAULT 0");
        }
    };

    // Adds search_table keyed by entity_id, so storing a second entry with the same id conflicts
    // with the first rather than adding a row.
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `search_table` (`search_model` TEXT, `entity_id` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`entity_id`))");
        }
    };

    // No step in this chain creates action_table, so it must already exist at version 4. An ALTER
    // on a missing table throws and fails the open. Existing rows get completion 0.
    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `action_table` ADD COLUMN `completion` INTEGER  NOT NULL DEFAULT 0");
        }
    };

    // Adds fav_bg_table keyed by music_url, which is the only non-null column besides the key
    // itself.
    static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `fav_bg_table` (`title` TEXT, `music_url` TEXT  NOT NULL,`local_file_path` TEXT, `music_image` TEXT,  PRIMARY KEY(`music_url`))");
        }
    };

    // query_table is keyed by the query text, so one stored query string maps to at most one row,
    // with its time kept alongside.
    static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `query_table` (`query_model` TEXT, `query` TEXT NOT NULL, `time` TEXT NOT NULL, PRIMARY KEY(`query`))");
            // Existing story rows get d_id -1 because the NOT NULL column needs the default to be
            // filled in.
            database.execSQL("ALTER TABLE `story_table` ADD COLUMN `d_id` INTEGER NOT NULL DEFAULT -1");
        }
    };

    // Both new story_table columns are NOT NULL, so the literal default written in each statement
    // fills every existing row.
    static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `story_table` ADD COLUMN `show_id` TEXT NOT NULL DEFAULT \"\" ");
            database.execSQL("ALTER TABLE `story_table` ADD COLUMN `time` TEXT NOT NULL DEFAULT \"\" ");

        }
    };

    // Adds show_table keyed by show_id. Both columns are NOT NULL, so an insert without a
    // serialized model is rejected.
    static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `show_table` (`show_min_model` TEXT NOT NULL, `show_id` TEXT  NOT NULL, PRIMARY KEY(`show_id`))");

        }
    };

    // Neither index uses IF NOT EXISTS, so an index of the same name already present would make
    // this step throw.
    static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // This composite index serves lookups filtering on story_id alone or on story_id and
            // show_id together, but not on show_id alone.
            database.execSQL("CREATE INDEX index_story_id_show_id ON  story_table(story_id, show_id)");
            // action is wrapped in backticks because ACTION is an SQLite keyword.
            database.execSQL("CREATE INDEX index_action ON  action_table(`action`)");

        }
    };

    // The columns are added before the UPDATE runs, since the UPDATE writes to a column that only
    // exists after the ALTER.
    static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            database.execSQL("ALTER TABLE `show_table` ADD COLUMN `available_offline` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `show_table` ADD COLUMN `recent_episode_count` INTEGER NOT NULL DEFAULT 0");
            // Only rows present at upgrade time are set to 1. Rows inserted later start at the
            // column default 0 unless the writer sets the value.
            database.execSQL("UPDATE show_table SET available_offline = 1");

        }
    };

    // feed_table is keyed by feed_type alone here, giving one cached row per type. The 24→25 step
    // replaces this key with a type-and-language key.
    static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_table` (`feed_type` TEXT NOT NULL DEFAULT 0, `feed_data` TEXT  NOT NULL DEFAULT 0, PRIMARY KEY(`feed_type`))");

        }
    };

    // Adds audio_book_table keyed by show_id; its two flag columns start at 0.
    static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            database.execSQL("CREATE TABLE IF NOT EXISTS `audio_book_table` (`shown_state` INTEGER NOT NULL DEFAULT 0, `is_event_sent` INTEGER NOT NULL DEFAULT 0 ,`image_url` TEXT NOT NULL DEFAULT 0, `show_id` TEXT  NOT NULL, PRIMARY KEY(`show_id`))");
        }
    };

    // download_table declares its TEXT id as the primary key inline, and every column except story
    // is NOT NULL.
    static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            database.execSQL("CREATE TABLE IF NOT EXISTS `download_table` (`id` TEXT PRIMARY KEY NOT NULL DEFAULT 0, `url` TEXT NOT NULL, `etag` TEXT NOT NULL," +
                    "`dir_path` TEXT NOT NULL,`total_bytes` INTEGER NOT NULL,`downloaded_bytes` INTEGER NOT NULL,`last_modified_at` INTEGER NOT NULL, `story` TEXT ," +
                    " `show_id` TEXT NOT NULL, `status` INTEGER NOT NULL, `file_name` TEXT NOT NULL, `time` INTEGER NOT NULL)");
            // The time column must exist before the next statement, because the index below names
            // it.
            database.execSQL("ALTER TABLE `show_table` ADD COLUMN `time` INTEGER NOT NULL DEFAULT 0");
            // This index serves queries that filter show_table by show_id and order or filter by
            // time. The download_table index does the same for show_id, then status, then time.
            database.execSQL("CREATE INDEX index_show_id_time ON  show_table(show_id , time)");
            database.execSQL("CREATE INDEX index_show_id_status_time ON  download_table(show_id , status,time)");

        }
    };

    // Adds a flag to audio_book_table, then backfills it.
    static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            database.execSQL("ALTER TABLE `audio_book_table` ADD COLUMN `is_activate_event_sent` INTEGER NOT NULL DEFAULT 0");
            // Marks every row that exists at upgrade time with 1. Rows created afterwards get the
            // default 0, so the flag separates rows from before the upgrade from rows created
            // after it.
            database.execSQL("UPDATE audio_book_table SET is_activate_event_sent = 1");

        }
    };

    // Adds auto_play keyed by show_id with time_stamp and is_played starting at 0.
    static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `auto_play` (`show_min_model` TEXT NOT NULL, `show_id` TEXT  NOT NULL, `time_stamp` INTEGER NOT NULL DEFAULT 0,`is_played` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`show_id`))");

        }
    };

    // Adds contact_sync_table keyed by phone, with its counters and flags starting at 0.
    static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `contact_sync_table` (`phone` TEXT NOT NULL, `is_prinelix_user` INTEGER NOT NULL DEFAULT 0, `uid` TEXT NOT NULL, `fullname` TEXT NOT NULL, `image_url` TEXT NOT NULL, `followed` INTEGER NOT NULL DEFAULT 0, `book_count` INTEGER NOT NULL DEFAULT 0, `follower_count` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (`phone`))");
            // The index covers lookups by phone, optionally narrowed by is_prinelix_user.
            database.execSQL("CREATE INDEX index_phone_is_prinelix_user ON contact_sync_table(phone, is_prinelix_user)");
        }
    };

    // first_top_source is nullable with no default, so existing shows get NULL. first_source_saved
    // starts at 0.
    static final Migration MIGRATION_17_18= new Migration(17, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `show_table` ADD COLUMN `first_top_source` TEXT");
            database.execSQL("ALTER TABLE `show_table` ADD COLUMN `first_source_saved` INTEGER NOT NULL DEFAULT 0");
        }
    };

    // Unlike the 14→15 flag, this one gets no backfill, so every existing row keeps the default 0.
    static final Migration MIGRATION_18_19= new Migration(18, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `audio_book_table` ADD COLUMN `is_4hours_event_sent` INTEGER NOT NULL DEFAULT 0");
        }
    };

    // Adds daily_schedule keyed by show_id; rows inserted without a sequence get -1.
    static final Migration MIGRATION_19_20= new Migration(19, 20) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `daily_schedule`(`show_model` TEXT NOT NULL,`sequence` INTEGER NOT NULL DEFAULT -1,`show_id` TEXT  NOT NULL, PRIMARY KEY(`show_id`)) ");
        }
    };

    // Adds watched_ads keyed by watch_id with at_duration defaulting to -2.
    static final Migration MIGRATION_20_21= new Migration(20, 21) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `watched_ads`(`watch_id` TEXT NOT NULL,`at_duration` INTEGER NOT NULL DEFAULT -2,`time_stamp` TEXT NOT NULL, PRIMARY KEY(`watch_id`))");
            // watch_id is already the primary key; this adds a second, separately named index on
            // the same column.
            database.execSQL("CREATE INDEX index_watch_id ON watched_ads(watch_id)");

        }
    };

    //reader migration

    static final Migration MIGRATION_21_22= new Migration(21, 22) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Adds reader_book keyed by book_id, plus an index for lookups by book_id, optionally
            // narrowed by latest_seq_no.
            database.execSQL("CREATE TABLE IF NOT EXISTS `reader_book`(`book_id` TEXT NOT NULL,`latest_seq_no` INTEGER NOT NULL DEFAULT 1,`last_updated` INTEGER NOT NULL,`latest_chap_id` TEXT NOT NULL, PRIMARY KEY(`book_id`))");
            database.execSQL("CREATE INDEX index_book_id_latest_seq_no ON reader_book(book_id, latest_seq_no)");
        }
    };

    // Rebuilds contact_sync_table and reader_book with the same column definitions, using
    // create-copy-drop-rename.
    static final Migration MIGRATION_22_23= new Migration(22, 23) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            // The rebuild follows a fixed order: create the _new table, copy the rows, drop the
            // old table, rename _new into place, then recreate the index. Reordering, for example
            // dropping before copying, would lose rows.
            db.execSQL("CREATE TABLE IF NOT EXISTS `contact_sync_table_new` (`phone` TEXT NOT NULL, `is_prinelix_user` INTEGER NOT NULL DEFAULT 0, `uid` TEXT NOT NULL, `fullname` TEXT NOT NULL, `image_url` TEXT NOT NULL, `followed` INTEGER NOT NULL DEFAULT 0, `book_count` INTEGER NOT NULL DEFAULT 0, `follower_count` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (`phone`))");
            // SELECT * copies by position, so this works only while the old and new tables have
            // the same columns in the same order, as the two definitions here do.
            db.execSQL("INSERT INTO `contact_sync_table_new` SELECT * FROM `contact_sync_table`");
            // Dropping a table also drops its indexes, which is why the index is created again
            // after the rename.
            db.execSQL("DROP TABLE `contact_sync_table`");
            db.execSQL("ALTER TABLE `contact_sync_table_new` RENAME TO `contact_sync_table`");
            // IF NOT EXISTS is used here because this index name already existed on the table that
            // was just dropped.
            db.execSQL("CREATE INDEX IF NOT EXISTS index_phone_is_prinelix_user ON contact_sync_table(phone, is_prinelix_user)");

            db.execSQL("CREATE TABLE IF NOT EXISTS `reader_book_new`(`book_id` TEXT NOT NULL,`latest_seq_no` INTEGER NOT NULL DEFAULT 1,`last_updated` INTEGER NOT NULL,`latest_chap_id` TEXT NOT NULL, PRIMARY KEY(`book_id`))");
            db.execSQL("INSERT INTO `reader_book_new` SELECT * FROM `reader_book`");
            db.execSQL("DROP TABLE `reader_book`");
            db.execSQL("ALTER TABLE `reader_book_new` RENAME TO `reader_book`");
            db.execSQL("CREATE INDEX IF NOT EXISTS index_book_id_latest_seq_no ON reader_book(book_id, latest_seq_no)");

        }
    };

    // Rebuilds three tables with create-copy-drop-rename. audio_book_table is redefined without
    // DEFAULT clauses on its columns.
    static final Migration MIGRATION_23_24= new Migration(23, 24) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            //recreate audio_book_table table
            db.execSQL("CREATE TABLE IF NOT EXISTS `audio_book_table_new` (`shown_state` INTEGER NOT NULL, `is_event_sent` INTEGER NOT NULL,`image_url` TEXT NOT NULL, `show_id` TEXT  NOT NULL,`is_activate_event_sent` INTEGER NOT NULL,`is_4hours_event_sent` INTEGER NOT NULL, PRIMARY KEY(`show_id`))");
            // The copy names every column in both lists, so it maps by name and does not depend on
            // column order in the old table.
            db.execSQL("INSERT INTO `audio_book_table_new` (`shown_state`, `is_event_sent`, `image_url`, `show_id`, `is_activate_event_sent`, `is_4hours_event_sent`) SELECT `shown_state`, `is_event_sent`, `image_url`, `show_id`, `is_activate_event_sent`, `is_4hours_event_sent` FROM `audio_book_table`");
            // Existing rows are copied into the new table before this drop, so they are kept
            // after this migration.
            db.execSQL("DROP TABLE `audio_book_table`");
            // The rename runs only after the drop, because the target name must be free.
            db.execSQL("ALTER TABLE `audio_book_table_new` RENAME TO `audio_book_table`");

            //rebuild contact_sync_table table
            db.execSQL("CREATE TABLE IF NOT EXISTS `contact_sync_table_new` (`phone` TEXT NOT NULL, `is_prinelix_user` INTEGER NOT NULL DEFAULT 0, `uid` TEXT NOT NULL, `fullname` TEXT NOT NULL, `image_url` TEXT NOT NULL, `followed` INTEGER NOT NULL DEFAULT 0, `book_count` INTEGER NOT NULL DEFAULT 0, `follower_count` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (`phone`))");
            // SELECT * works here because contact_sync_table still has the exact eight-column
            // layout set by the previous step.
            db.execSQL("INSERT INTO `contact_sync_table_new` SELECT * FROM `contact_sync_table`");
            db.execSQL("DROP TABLE `contact_sync_table`");
            db.execSQL("ALTER TABLE `contact_sync_table_new` RENAME TO `contact_sync_table`");
            db.execSQL("CREATE INDEX IF NOT EXISTS index_phone_is_prinelix_user ON contact_sync_table(phone, is_prinelix_user)");

            //rebuild reader_book table
            db.execSQL("CREATE TABLE IF NOT EXISTS `reader_book_new`(`book_id` TEXT NOT NULL,`latest_seq_no` INTEGER NOT NULL DEFAULT 1,`last_updated` INTEGER NOT NULL,`latest_chap_id` TEXT NOT NULL, PRIMARY KEY(`book_id`))");
            // reader_book is not altered between versions 22 and 24, so its four columns still
            // line up position by position with reader_book_new.
            db.execSQL("INSERT INTO `reader_book_new` SELECT * FROM `reader_book`");
            db.execSQL("DROP TABLE `reader_book`");
            db.execSQL("ALTER TABLE `reader_book_new` RENAME TO `reader_book`");
            db.execSQL("CREATE INDEX IF NOT EXISTS index_book_id_latest_seq_no ON reader_book(book_id, latest_seq_no)");

        }
    };

    // Re-keys feed_table by type and language, copying existing rows under the language current at
    // upgrade time.
    static final Migration MIGRATION_24_25= new Migration(24, 25) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            // The language is read once, before the loop, so every migrated row gets the same
            // language. For example, type home with language en gives key home_en.
            String language = CommonLib.getFeedLanguage();

            //create new feed table
            db.execSQL("CREATE TABLE IF NOT EXISTS `feed_table_new` (`feed_key` TEXT PRIMARY KEY NOT NULL DEFAULT 0, `feed_type` TEXT NOT NULL DEFAULT 0, " +
                    "`feed_language` TEXT NOT NULL DEFAULT 0, `feed_data` TEXT  NOT NULL DEFAULT 0)");

            //migrate feed data
            Cursor feeds = db.query("SELECT * FROM feed_table");
            // The finally block closes the cursor whether the loop finishes or throws.
            try {
                while (feeds.moveToNext()) {
                    ContentValues values = new ContentValues();
                    // getColumnIndex returns -1 for a column the cursor lacks. In that case the
                    // row is skipped rather than read at an invalid index.
                    int fTypeIndex = feeds.getColumnIndex("feed_type");
                    int fDataIndex = feeds.getColumnIndex("feed_data");

                    if (fTypeIndex > -1 && fDataIndex > -1){
                        String type = feeds.getString(fTypeIndex);
                        String data = feeds.getString(fDataIndex);

                        // Old feed_type values were unique and the language is fixed for the whole
                        // loop, so each key produced is unique.
                        String key = type + "_" + language;

                        values.put("feed_key", key);
                        values.put("feed_type", type);
                        values.put("feed_language", language);
                        values.put("feed_data", data);

                        // CONFLICT_REPLACE means a row with a key already present replaces the
                        // stored one instead of aborting the insert.
                        db.insert("feed_table_new", SQLiteDatabase.CONFLICT_REPLACE, values);
                    }

                }
            }catch (Exception ignored){} finally {
                // An exception in the loop is swallowed, so any rows not yet copied at that point
                // are not in feed_table_new.
                feeds.close();
            }

            // The old table is dropped only after the copy loop has ended. The rename then puts
            // the new layout under the original name.
            db.execSQL("DROP TABLE `feed_table`");
            db.execSQL("ALTER TABLE `feed_table_new` RENAME TO `feed_table`");
        }
    };

    // Replaces feed_table with a fresh, empty table of the same four columns. Cached feed rows are
    // not copied across.
    static final Migration MIGRATION_25_26= new Migration(25, 26) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            try {
                //create new feed table
                db.execSQL("CREATE TABLE IF NOT EXISTS `feed_table_new` (`feed_key` TEXT PRIMARY KEY NOT NULL DEFAULT 0, `feed_type` TEXT NOT NULL DEFAULT 0, " +
                        "`feed_language` TEXT NOT NULL DEFAULT 0, `feed_data` TEXT  NOT NULL DEFAULT 0)");

                // The drop and rename sit in the same try as the create. If any statement throws,
                // the later ones are skipped, the exception is swallowed, and the step still
                // returns normally.
                db.execSQL("DROP TABLE `feed_table`");
                db.execSQL("ALTER TABLE `feed_table_new` RENAME TO `feed_table`");
            }catch (Exception ignored){}

        }
    };

    // Adds three columns to action_table inside one try.
    static final Migration MIGRATION_26_27= new Migration(26, 27) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            try {

                // If one ALTER throws, for instance because the column already exists, the
                // remaining ALTERs are skipped and the step still returns normally. chapter_id and
                // sequence_no are nullable TEXT; page_no starts at 0.
                db.execSQL("ALTER TABLE `action_table` ADD COLUMN `chapter_id` TEXT  ");
                db.execSQL("ALTER TABLE `action_table` ADD COLUMN `sequence_no` TEXT  ");
                db.execSQL("ALTER TABLE `action_table` ADD COLUMN `page_no` INTEGER  NOT NULL DEFAULT 0");
            }catch (Exception ignored){}

        }
    };


    // Adds comic_reader_progress, keyed by chapter_id, with last_read_frame starting at 0.
    static final Migration MIGRATION_27_28= new Migration(27, 28) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            try {
                //create comic reader progress table
                db.execSQL("CREATE TABLE IF NOT EXISTS `comic_reader_progress` (`chapter_id` TEXT PRIMARY KEY NOT NULL DEFAULT 0, `last_read_frame` INTEGER NOT NULL DEFAULT 0)");
            }catch (Exception ignored){}

        }
    };

    // Adds local_config keyed by id, with created and updated timestamps starting at 0.
    static final Migration MIGRATION_28_29= new Migration(28, 29) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `local_config` (`id` TEXT  NOT NULL, `data` TEXT  NOT NULL, `created` INTEGER NOT NULL DEFAULT 0, `updated` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        }
    };

    // Extends comic progress with book_id and adds a per-chapter completion table.
    static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            // Existing progress rows get the literal default for book_id because the column is NOT
            // NULL.
            db.execSQL("ALTER TABLE `comic_reader_progress` ADD COLUMN `book_id` TEXT NOT NULL DEFAULT \"\" ");
            db.execSQL("CREATE TABLE IF NOT EXISTS `comic_reader_completion` (`chapter_id` TEXT PRIMARY KEY NOT NULL DEFAULT 0, `is_completed` INTEGER NOT NULL DEFAULT 0, `comic_id` TEXT NOT NULL DEFAULT '')");
        }
    };

    // Adds four flags to comic_reader_progress, then copies completion state from
    // comic_reader_completion where it exists.
    static final Migration MIGRATION_30_31 = new Migration(30, 31) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {

            db.execSQL("ALTER TABLE `comic_reader_progress` ADD COLUMN `is_preview` INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE `comic_reader_progress` ADD COLUMN `is_completed` INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE `comic_reader_progress` ADD COLUMN `is_preview_episode` INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE `comic_reader_progress` ADD COLUMN `is_preview_episode_completed` INTEGER NOT NULL DEFAULT 0");

            boolean tableExists = false;
            // Checks sqlite_master so that counting a missing completion table cannot throw and
            // fail the upgrade.
            Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='comic_reader_completion'");
            if (cursor.moveToFirst()) {
                tableExists = true;
            }
            cursor.close();

            boolean hasRows = false;
            if (tableExists) {
                // COUNT(*) always returns one row. The UPDATE below runs only when the completion
                // table holds at least one row.
                cursor = db.query("SELECT COUNT(*) FROM comic_reader_completion");
                if (cursor.moveToFirst()) {
                    int count = cursor.getInt(0);
                    hasRows = count > 0;
                }
                cursor.close();
            }

            if (hasRows) {
                try {
                    // The correlated subquery copies is_completed by matching chapter_id. WHERE
                    // EXISTS limits the update to matched rows. Without it, unmatched rows would
                    // receive NULL and break the NOT NULL column. For example, with progress rows
                    // A and B and a completion row A=1, A becomes 1 and B keeps 0.
                    db.execSQL("UPDATE `comic_reader_progress` " +
                            "SET `is_completed` = (SELECT `is_completed` FROM `comic_reader_completion` " +
                            "WHERE comic_reader_progress.chapter_id = comic_reader_completion.chapter_id)" +
                            "WHERE EXISTS (SELECT 1 FROM comic_reader_completion " +
                            "WHERE comic_reader_progress.chapter_id = comic_reader_completion.chapter_id)");
                }catch (Exception e) {
                    // A failed copy is reported to Crashlytics and the step continues, leaving
                    // is_completed at its default 0.
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
         }
    };

    // Adds ep_type to reader_book; existing books get the literal default.
    static final Migration MIGRATION_31_32 = new Migration(31, 32) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `reader_book` ADD COLUMN `ep_type` TEXT NOT NULL DEFAULT \"\" "); // ep_type
        }
    };

    // Creates engage_novels with five NOT NULL columns; the remaining columns are nullable.
    static final Migration MIGRATION_32_33 = new Migration(32, 33) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            try {
                // There is no IF NOT EXISTS, so an existing engage_novels table makes this throw.
                // The catch prints the trace and the step still returns normally.
                database.execSQL("CREATE TABLE engage_novels (id TEXT PRIMARY KEY NOT NULL, name TEXT NOT NULL, image TEXT NOT NULL, author_name TEXT NOT NULL, action_link TEXT NOT NULL, publish_date INTEGER, description TEXT, price TEXT, page_count INTEGER, genre TEXT, series_name TEXT, continue_book_type INTEGER, last_engagement_time INTEGER, percentage_complete INTEGER, start_timestamp INTEGER, end_timestamp INTEGER, cluster_type TEXT)");
            } catch (Exception e) {
                e.printStackTrace();


            }
        }
    };

    // Adds two NOT NULL text columns to comic_reader_progress inside one try.
    static final Migration MIGRATION_33_34 = new Migration(33, 34) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            try {
                // If the first ALTER throws, the second is skipped and the step still returns
                // normally.
                database.execSQL("ALTER TABLE `comic_reader_progress` ADD COLUMN `completion_percentage` TEXT NOT NULL DEFAULT \"\" ");
                database.execSQL("ALTER TABLE `comic_reader_progress` ADD COLUMN `ep_type` TEXT NOT NULL DEFAULT \"\" ");
            } catch (Exception e) {
                e.printStackTrace();


            }
        }
    };

    // Both ALTERs run without a try, so a failure here propagates and fails the open.
    static final Migration MIGRATION_34_35 = new Migration(34, 35) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `reader_book` ADD COLUMN `preference_type` TEXT NOT NULL DEFAULT \"\" ");
            database.execSQL("ALTER TABLE `comic_reader_progress` ADD COLUMN `preference_type` TEXT NOT NULL DEFAULT \"\" ");
        }

    };




    // Recreates comic_state from scratch.
    static final Migration MIGRATION_35_36 = new Migration(35, 36) {

        @Override
        public void migrate(final SupportSQLiteDatabase database) {

            // Dropping first discards any existing comic_state rows and guarantees the CREATE
            // below builds exactly this definition.
            database.execSQL("DROP TABLE IF EXISTS `comic_state`");
            database.execSQL("CREATE TABLE `comic_state` (`comic_id` TEXT NOT NULL, `latest_comic_state` TEXT NOT NULL, `comic_tooltip_state` TEXT NOT NULL, `comic_type` TEXT NOT NULL, `readState` INTEGER NOT NULL DEFAULT 0, `releaseState` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`comic_id`))");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_comic_state_comic_id` ON `comic_state` (`comic_id`)");
        }
    };


    // Adds a nullable reader_book column.
    static final Migration MIGRATION_36_37 = new Migration(36, 37) {
    @Override
    public void migrate(final SupportSQLiteDatabase database) {

        // There is no NOT NULL and no default, so latest_subtitle_id is NULL for every existing
        // book.
        database.execSQL("ALTER TABLE `reader_book` ADD COLUMN `latest_subtitle_id` INTEGER ");
    }

};

    // Recreates explore_feed_table from scratch, so cached explore rows from earlier versions are
    // discarded. The AUTOINCREMENT id is never reused for a new row, even after deletes.
    static final Migration MIGRATION_37_38 = new Migration(37, 38) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Drop old table
            database.execSQL("DROP TABLE IF EXISTS `explore_feed_table`");

            // Create explore_feed_table
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `explore_feed_table` (" +
                            // Primary Key
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            // Feed Info
                            "`feed_type` TEXT NOT NULL, " +
                            "`feed_language` TEXT NOT NULL, " +

                    // Widget Info
                    "`widget_id` TEXT, " +
                    "`widget_type` TEXT, " +
                    "`widget_rank` INTEGER NOT NULL DEFAULT 0, " +
                    "`widget_title` TEXT, " +
                    "`widget_sub_text` TEXT, " +
                    "`widget_url` TEXT, " +
                    "`widget_image` TEXT, " +
                    "`widget_algo_name` TEXT, " +
                    "`widget_topic_id` TEXT, " +
                    "`widget_orientation` TEXT, " +
                    "`widget_is_large` INTEGER NOT NULL DEFAULT 0, " +
                    "`widget_item_to_show` INTEGER NOT NULL DEFAULT 0, " +
                    "`widget_span_count` INTEGER NOT NULL DEFAULT 3, " +
                    "`widget_grid_span` INTEGER NOT NULL DEFAULT 0, " +
                    "`widget_show_progress` INTEGER NOT NULL DEFAULT 0, " +
                    "`widget_show_rank` INTEGER NOT NULL DEFAULT 0, " +
                    "`widget_show_view_all` INTEGER NOT NULL DEFAULT 0, " +
                    "`widget_row_count` INTEGER NOT NULL DEFAULT 1, " +
                    "`widget_bg_color` TEXT, " +
                    "`widget_bg_start_color` TEXT, " +
                    "`widget_bg_end_color` TEXT, " +
                    "`widget_is_clickable` INTEGER NOT NULL DEFAULT 0, " +
                    "`widget_pagination` INTEGER NOT NULL DEFAULT 0, " +
                    "`widget_next_ptr` INTEGER NOT NULL DEFAULT 0, " +
                    "`widget_page_size` INTEGER NOT NULL DEFAULT 0, " +

                    // Widget Data / Entity Info
                    "`entity_rank` INTEGER NOT NULL DEFAULT 0, " +
                    "`entity_type` TEXT, " +
                    "`book_id` TEXT, " +
                    "`banner_id` TEXT, " +
                    "`title` TEXT, " +
                    "`description` TEXT, " +
                    "`hook_line` TEXT, " +
                    "`thumbnail_url` TEXT, " +
                    "`image_url` TEXT, " +
                    "`cover_image_url` TEXT, " +
                    "`total_plays` INTEGER, " +
                    "`comment_count` INTEGER, " +
                    "`share_count` INTEGER, " +
                    "`is_liked` INTEGER, " +
                    "`rating` TEXT, " +
                    "`like_count` INTEGER, " +
                    "`genre` TEXT, " +
                    "`category` TEXT, " +
                    "`category_name` TEXT, " +
                    "`author_name` TEXT, " +
                    "`author_id` TEXT, " +
                    "`is_completed` INTEGER, " +
                    "`chapter_count` INTEGER, " +
                    "`total_episodes` INTEGER, " +
                    "`content_language` TEXT, " +
                    "`book_type` TEXT, " +
                    "`comic_type` TEXT, " +
                    "`create_time` TEXT, " +
                    "`created_by` TEXT, " +
                    "`is_disabled` INTEGER, " +
                    "`comic_category_rank` INTEGER, " +
                    "`first_chapter_id` TEXT, " +
                    "`episode_deeplink` TEXT, " +
                    "`is_reels_eligible` INTEGER, " +
                    "`reel_count` INTEGER, " +
                    "`img_tag` TEXT, " +

                    // Daily Unlocked Info
                    "`daily_unlocked_label` TEXT, " +
                    "`is_daily_unlocked_available` INTEGER, " +

                    // New Chapters Info
                    "`new_chapters_label` TEXT, " +
                    "`is_new_chapters_available` INTEGER, " +

                    // Banner Model Info
                    "`banner_bg_img` TEXT, " +
                    "`banner_bg_color` TEXT, " +
                    "`banner_click_url` TEXT, " +
                    "`banner_tag_text` TEXT, " +
                    "`banner_heading_text` TEXT, " +
                    "`banner_sub_heading_text` TEXT, " +

                    // Tags
                    "`props` TEXT, " +
                    "`tags` TEXT, " +
                    "`playlist_tag_text` TEXT, " +
                    "`playlist_tag_color` TEXT, " +

                    // Card Details
                    "`should_show_card_details` INTEGER, " +
                    "`card_title` TEXT, " +
                    "`card_subtitle` TEXT, " +
                    "`has_offer` INTEGER, " +
                    "`offer_text` TEXT, " +
                    "`progress_bg_color` TEXT, " +

                    // Engage Info
                    "`engage_image_url` TEXT, " +
                    "`rank_image_url` TEXT, " +
                    "`billboard_id` TEXT, " +
                    "`billboard_type` TEXT, " +

                    // Premier Info
                    "`premier_image_url` TEXT, " +
                    "`premier_hex_color` TEXT, " +

                    // Action Info
                    "`action_url` TEXT, " +
                    "`action_text` TEXT, " +
                    "`should_direct_play` INTEGER, " +

                    // OnClick Info
                    "`on_click_url` TEXT, " +

                    // Timer Info
                    "`is_timer` INTEGER, " +
                    "`expiry` INTEGER, " +
                    "`time_to_start` INTEGER, " +

                    // Icon Info
                    "`icon_url` TEXT, " +

                    // Campaign ID & Name
                    "`campaign_id` TEXT, " +
                    "`campaign_name` TEXT, " +

                    // Module Type
                    "`module_type` TEXT, " +

                    // Metadata
                    "`cached_at` INTEGER NOT NULL DEFAULT 0" +
                    ")"
            );

            // Create indices
            database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_explore_feed_table_feed_type_feed_language` " +
                            "ON `explore_feed_table` (`feed_type`, `feed_language`)"
            );
            // The three indexes follow the index_<table>_<columns> naming that Room checks against
            // the entity's declared indices. This one serves lookups by widget_id within a
            // language.
            database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_explore_feed_table_widget_id_feed_language` " +
                            "ON `explore_feed_table` (`widget_id`, `feed_language`)"
            );
            // Serves lookups of feed rows by book_id. IF NOT EXISTS on each index lets the
            // statement succeed if the name is already present.
            database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_explore_feed_table_book_id` " +
                            "ON `explore_feed_table` (`book_id`)"
            );
        }
    };

    // Migration from version 38 to 39
    static final Migration MIGRATION_38_39 = new Migration(38, 39) {
        // Adds reader_book and explore_feed_table columns. explore_feed_table is guaranteed to
        // exist here because the 37→38 step creates it.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // latest_audio_id is nullable with no default, so existing books get NULL.
            database.execSQL("ALTER TABLE `reader_book` ADD COLUMN `latest_audio_id` INTEGER ");
            database.execSQL("ALTER TABLE `reader_book` ADD COLUMN `cover_url` TEXT NOT NULL DEFAULT \"\" ");
            database.execSQL("ALTER TABLE `reader_book` ADD COLUMN `latest_comic_title` TEXT NOT NULL DEFAULT \"\" ");
            // The new explore_feed_table type column is nullable, so existing cached rows get
            // NULL.
            database.execSQL("ALTER TABLE `explore_feed_table` ADD COLUMN `type` TEXT");
        }
    };

}
