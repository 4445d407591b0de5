/*
 * Supplies Room with the concrete database behind PrineLixDatabase. Its RoomOpenDelegate creates,
 * drops and validates the app tables at schema version 39, and the class also builds an
 * invalidation tracker over those tables, clears their rows, reports a type-converter map and
 * hands out lazily built DAO instances. Room calls the delegate's hooks while opening a
 * connection: createAllTables for a new file, onPreMigrate and onPostMigrate around migrations,
 * onValidateSchema to compare each live table with the expected shape, and onOpen to start change
 * tracking. Each getter caches its DAO in a volatile field, builds it once under the database's
 * own monitor and passes it this database.
 */
package com.prinelix.novel.app.mobile.persistence.entities;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.prinelix.novel.app.engage.dao.EngageNovelsDao;

import app.engage.room.EngageNovelsDaoImpl;

import app.download2.DownloadDao;
import app.download2.StoryDao;

import app.persistence.dao.ActionDao;
import app.persistence.dao.AbstractListDao;
import app.persistence.dao.AutoPlayApi;
import app.persistence.dao.AutoPlayDao;
import app.persistence.dao.ComicReaderProgressDao;
import app.persistence.dao.ComicStateDao;
import app.persistence.dao.EmptyListProvider;
import app.persistence.dao.EmptyListSource;
import app.persistence.dao.EmptyResultBase;
import app.persistence.dao.HistoryDao;
import app.persistence.dao.ItemDao;
import app.persistence.dao.LibraryDao;
import dao.ListDao;
import app.persistence.dao.ListProvider;
import app.persistence.dao.ListRepository;
import app.persistence.dao.ListSource;
import app.persistence.dao.LocalConfigDao;
import app.persistence.dao.LocalConfigStore;
import app.persistence.dao.ObservableDao;
import app.persistence.dao.QueryDao;
import app.persistence.dao.ReaderBookDaoImpl;
import app.persistence.dao.ReaderChapterDao;
import app.persistence.dao.ReaderListBase;
import app.persistence.dao.ReaderMarker;
import dao.ReaderPreferenceDao;
import dao.ReaderPreferenceDaoImpl;
import app.persistence.dao.ReaderProgressDao;
import app.persistence.dao.ReaderProgressStore;
import app.persistence.dao.ReaderSettingsStore;
import app.persistence.dao.ReaderTypeMarker;
import app.persistence.dao.Repository;
import app.persistence.dao.ScheduleDaoImpl;
import app.persistence.dao.SearchDao;
import app.persistence.dao.SearchRepository;
import app.persistence.dao.SearchRepositoryBase;
import app.persistence.dao.ShowListDao;
import app.persistence.dao.ShowTableDao;
import app.persistence.dao.StoryDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gives PrineLixDatabase what Room needs at run time: the schema at version 39, the SQL that
 * builds it, a check of an existing file against that schema, the list of tracked tables, and one
 * lazily built instance per DAO. The table SQL in createAllTables, the drops in dropAllTables, the
 * expected shapes in onValidateSchema, the tracker list and the clear list all name the same
 * twenty tables. They have to change together, or a file that opens today will fail to open or
 * validate tomorrow.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrineLixDatabase_Impl extends PrineLixDatabase {
  // Cache for getReaderChapterDao: null until the first call, then the ActionDao built there.
  // Being volatile lets the getter's unlocked first read see a fully constructed instance that
  // another thread stored under the lock.
  private volatile ReaderChapterDao _readerChapterStore;

  // Cache for getShowListDao. It is filled with a StoryDaoImpl on first use and follows the same
  // volatile double-checked scheme as every other DAO field here.
  private volatile ShowListDao _showListStore;

  // Cache for getReaderProgressStore, which stores a SearchDao here the first time it finds the
  // field null and never reassigns it afterwards.
  private volatile ReaderProgressStore _readerProgressStore;

  // Cache for getObservableDao, holding the QueryDao built on its first call.
  private volatile ObservableDao _observableStore;

  // Cache for getItemDao, holding the ShowTableDao built on its first call.
  private volatile ItemDao _itemStore;

  // Cache for getStoryDao. The getter stores a DownloadDao here, while StoryDaoImpl goes to the
  // show-list field instead.
  private volatile StoryDao _storyStore;

  // Cache for getAutoPlayApi, filled with an AutoPlayDao on first use.
  private volatile AutoPlayApi _autoPlayStore;

  // Cache for getHistoryDao, which fills it with a ScheduleDaoImpl on first use.
  private volatile HistoryDao _libraryStore;

  // Cache for getLibraryDao, which fills it with a ReaderBookDaoImpl on first use.
  private volatile LibraryDao _readerBookStore;

  // Backs getReaderSettingsStore and holds a ComicStateDao once built.
  private volatile ReaderSettingsStore _newComicStateStore;

  // Cache for getReaderProgressDao, holding a ComicReaderProgressDao once built.
  private volatile ReaderProgressDao _comicReaderProgressStore;

  // Cache for getLocalConfigStore, holding a LocalConfigDao once built.
  private volatile LocalConfigStore _localConfigLevelStore;

  // Cache for getEngageNovelsDao, holding an EngageNovelsDaoImpl once built.
  private volatile EngageNovelsDao _engageNovelsStore;

  // Cache for getReaderPreferenceDao, holding a ReaderPreferenceDaoImpl once built.
  private volatile ReaderPreferenceDao _readerPreferenceStore;

  // Returns an anonymous RoomOpenDelegate whose hooks carry all of the schema SQL and the expected
  // table shapes. Nothing is cached in a field, so each call builds a fresh delegate. The delegate
  // depends on the enclosing instance only for internalInitInvalidationTracker in onOpen.
  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // The version 39 is compared with the file's stored user_version. A different stored version
    // makes Room look for a migration path; an equal one goes straight to the identity check. The
    // two string arguments are the current and legacy identity hashes. When the hash stored in
    // room_master_table matches neither, Room refuses to open the file, so the first string must
    // stay identical to the one createAllTables writes.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(39, "38770a4204b688753dbdc8d41e7b15ab", "669681d79a277c3248f2307511b4de99") {
      // Runs for a brand-new file. Every statement uses IF NOT EXISTS, so a table or index that is
      // already there is left as it is instead of raising an error. An older table with the same
      // name but a different shape therefore survives this step and is caught only by
      // onValidateSchema.
      @Override
      public void createAllTables(@NonNull SQLiteConnection connection) {
        // AUTOINCREMENT makes SQLite record the highest id ever issued in sqlite_sequence, so ids
        // of deleted rows are not handed out again. Only entity_id, chapter_id and sequence_no may
        // be null; onValidateSchema must mirror that with notNull false for those three and true
        // for the other four.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `action_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `action` INTEGER NOT NULL, `entity_id` TEXT, `chapter_id` TEXT, `completion` INTEGER NOT NULL, `sequence_no` TEXT, `page_no` INTEGER NOT NULL)");
        // Non-unique index on the action column alone, so a query filtering by action can avoid a
        // full scan. Its name and single column must match the one Index expected for this table
        // in onValidateSchema.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_action_table_action` ON `action_table` (`action`)");
        // The key is declared as a table-level PRIMARY KEY clause on story_id, which Room records
        // as primary-key position 1 for that column. Only story may be null. The time column is
        // TEXT here, unlike the INTEGER time columns of show_table and download_table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `story_table` (`story` TEXT, `story_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `d_id` INTEGER NOT NULL, `time` TEXT NOT NULL, `show_id` TEXT NOT NULL, PRIMARY KEY(`story_id`))");
        // Composite index that leads with story_id and adds show_id. SQLite can use it for a
        // filter on story_id, or on story_id and show_id together, but not for show_id alone,
        // because the leading column must be constrained.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_story_table_story_id_show_id` ON `story_table` (`story_id`, `show_id`)");
        // Each entity_id can appear only once. A second insert with the same entity_id conflicts
        // with the primary key, and the DAO's conflict strategy decides whether the row is
        // replaced or the insert fails. search_model is the only nullable column.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `search_table` (`search_model` TEXT, `entity_id` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`entity_id`))");
        // Keyed by music_url, so each URL can appear only once. title, local_file_path and
        // music_image may be null. No index is created beyond the one SQLite keeps for the primary
        // key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `fav_bg_table` (`title` TEXT, `music_url` TEXT NOT NULL, `local_file_path` TEXT, `music_image` TEXT, PRIMARY KEY(`music_url`))");
        // The query text itself is the primary key, so repeating the same query cannot add a
        // second row. time is stored as TEXT and is required, and query_model may be null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `query_table` (`query` TEXT NOT NULL, `time` TEXT NOT NULL, `query_model` TEXT, PRIMARY KEY(`query`))");
        // show_min_model is required TEXT and first_top_source is the only nullable column. time
        // is INTEGER here, and the index below pairs it with show_id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `show_table` (`show_min_model` TEXT NOT NULL, `show_id` TEXT NOT NULL, `available_offline` INTEGER NOT NULL, `recent_episode_count` INTEGER NOT NULL, `time` INTEGER NOT NULL, `first_top_source` TEXT, `first_source_saved` INTEGER NOT NULL, PRIMARY KEY(`show_id`))");
        // Lets a lookup on show_id read the matching rows in time order straight from the index.
        // The column order, show_id then time, must match the Index list in onValidateSchema,
        // because a reversed list compares unequal.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_show_table_show_id_time` ON `show_table` (`show_id`, `time`)");
        // Every column is NOT NULL and feed_key is the key. feed_type and feed_language have no
        // index here, unlike the same-named columns of explore_feed_table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `feed_table` (`feed_key` TEXT NOT NULL, `feed_type` TEXT NOT NULL, `feed_language` TEXT NOT NULL, `feed_data` TEXT NOT NULL, PRIMARY KEY(`feed_key`))");
        // One row per show_id. All six columns are NOT NULL and none declares a DEFAULT, so every
        // insert has to supply each value, including the three event flags.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `audio_book_table` (`shown_state` INTEGER NOT NULL, `show_id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `is_event_sent` INTEGER NOT NULL, `is_activate_event_sent` INTEGER NOT NULL, `is_4hours_event_sent` INTEGER NOT NULL, PRIMARY KEY(`show_id`))");
        // Keyed by a TEXT id. total_bytes and downloaded_bytes are required INTEGER columns, which
        // SQLite stores as signed integers of up to eight bytes, so byte counts above the 32-bit
        // range fit. story is the only column that may be null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `download_table` (`id` TEXT NOT NULL, `show_id` TEXT NOT NULL, `url` TEXT NOT NULL, `etag` TEXT NOT NULL, `dir_path` TEXT NOT NULL, `status` INTEGER NOT NULL, `file_name` TEXT NOT NULL, `total_bytes` INTEGER NOT NULL, `downloaded_bytes` INTEGER NOT NULL, `last_modified_at` INTEGER NOT NULL, `time` INTEGER NOT NULL, `story` TEXT, PRIMARY KEY(`id`))");
        // Three-column index in the order show_id, status, time. A query filtering on show_id and
        // status can take rows already sorted by time from it, while a filter on status alone
        // cannot use it.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_download_table_show_id_status_time` ON `download_table` (`show_id`, `status`, `time`)");
        // One row per show_id. is_played is an INTEGER flag and time_stamp is INTEGER here, unlike
        // the TEXT time_stamp of watched_ads.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `auto_play` (`time_stamp` INTEGER NOT NULL, `show_id` TEXT NOT NULL, `show_min_model` TEXT NOT NULL, `is_played` INTEGER NOT NULL, PRIMARY KEY(`show_id`))");
        // phone is the primary key and all eight columns are NOT NULL, so a contact row cannot be
        // stored without a uid, full name, image URL and the three counters.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `contact_sync_table` (`phone` TEXT NOT NULL, `is_prinelix_user` INTEGER NOT NULL, `uid` TEXT NOT NULL, `fullname` TEXT NOT NULL, `image_url` TEXT NOT NULL, `followed` INTEGER NOT NULL, `book_count` INTEGER NOT NULL, `follower_count` INTEGER NOT NULL, PRIMARY KEY(`phone`))");
        // Starts with phone, the primary key, and adds is_prinelix_user, so a filter on phone plus
        // that flag is answered from the index.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_contact_sync_table_phone_is_prinelix_user` ON `contact_sync_table` (`phone`, `is_prinelix_user`)");
        // One row per show_id. sequence is a required INTEGER stored beside the show_model text,
        // and no index is declared on it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `daily_schedule` (`show_id` TEXT NOT NULL, `show_model` TEXT NOT NULL, `sequence` INTEGER NOT NULL, PRIMARY KEY(`show_id`))");
        // Keyed by watch_id. at_duration is INTEGER while time_stamp is TEXT, and both are
        // required.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `watched_ads` (`watch_id` TEXT NOT NULL, `at_duration` INTEGER NOT NULL, `time_stamp` TEXT NOT NULL, PRIMARY KEY(`watch_id`))");
        // Single-column index named exactly as onValidateSchema expects. Removing it here without
        // removing the matching Index below would make newly created files fail validation on
        // their next open.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_watched_ads_watch_id` ON `watched_ads` (`watch_id`)");
        // latest_subtitle_id and latest_audio_id are the only nullable columns, so code reading
        // this table has to expect null for them. Every other column, cover_url included, must be
        // supplied on insert.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `reader_book` (`book_id` TEXT NOT NULL, `latest_seq_no` INTEGER NOT NULL, `latest_chap_id` TEXT NOT NULL, `last_updated` INTEGER NOT NULL, `latest_chap_title` TEXT NOT NULL, `latest_comic_title` TEXT NOT NULL, `ep_type` TEXT NOT NULL, `preference_type` TEXT NOT NULL, `latest_subtitle_id` INTEGER, `latest_audio_id` INTEGER, `cover_url` TEXT NOT NULL, PRIMARY KEY(`book_id`))");
        // Index on book_id followed by latest_seq_no, so rows for one book can be read in sequence
        // order from the index. Both columns are listed with ASC order in the validation entry.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_reader_book_book_id_latest_seq_no` ON `reader_book` (`book_id`, `latest_seq_no`)");
        // Keyed by chapter_id alone, so there is one progress row per chapter whatever its
        // book_id. completion_percentage is TEXT, so SQL comparisons on it are textual: '9' sorts
        // after '10'.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `comic_reader_progress` (`chapter_id` TEXT NOT NULL, `last_read_frame` INTEGER NOT NULL, `book_id` TEXT NOT NULL, `is_preview` INTEGER NOT NULL, `is_preview_episode` INTEGER NOT NULL, `is_preview_episode_completed` INTEGER NOT NULL, `is_completed` INTEGER NOT NULL, `ep_type` TEXT NOT NULL, `completion_percentage` TEXT NOT NULL, `preference_type` TEXT NOT NULL, PRIMARY KEY(`chapter_id`))");
        // Rows keyed by a TEXT id hold a data text plus created and updated INTEGER columns. All
        // four are NOT NULL, so each write must set both timestamps.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `local_config` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by chapter_id like comic_reader_progress, but it holds only a completion flag and
        // comic_id. No foreign key ties the two tables, so nothing in the schema keeps their rows
        // consistent.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `comic_reader_completion` (`chapter_id` TEXT NOT NULL, `is_completed` INTEGER NOT NULL, `comic_id` TEXT NOT NULL, PRIMARY KEY(`chapter_id`))");
        // Only id, name, image, author_name and action_link are NOT NULL. The remaining twelve
        // columns accept null, and onValidateSchema mirrors each of them with notNull false.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `engage_novels` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `author_name` TEXT NOT NULL, `action_link` TEXT NOT NULL, `publish_date` INTEGER, `description` TEXT, `price` TEXT, `page_count` INTEGER, `genre` TEXT, `series_name` TEXT, `continue_book_type` INTEGER, `last_engagement_time` INTEGER, `percentage_complete` INTEGER, `start_timestamp` INTEGER, `end_timestamp` INTEGER, `cluster_type` TEXT, PRIMARY KEY(`id`))");
        // readState and releaseState carry DEFAULT 0, so an INSERT that leaves them out stores 0.
        // The Column entries in onValidateSchema expect the same default text, so a default
        // changed in only one place makes new files fail validation.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `comic_state` (`comic_id` TEXT NOT NULL, `latest_comic_state` TEXT NOT NULL, `comic_tooltip_state` TEXT NOT NULL, `comic_type` TEXT NOT NULL, `readState` INTEGER NOT NULL DEFAULT 0, `releaseState` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`comic_id`))");
        // Single-column index on comic_id, listed under the same name in the expected index set
        // for comic_state.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_comic_state_comic_id` ON `comic_state` (`comic_id`)");
        // The widest table: an AUTOINCREMENT id followed by widget, billboard, campaign, entity,
        // banner and card columns. Besides id, only feed_type, feed_language, the INTEGER widget
        // settings, entity_rank and cached_at are NOT NULL; every other column may be null. Each
        // column here has its own Column entry in onValidateSchema, so adding or retyping one
        // means editing both places.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `explore_feed_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feed_type` TEXT NOT NULL, `feed_language` TEXT NOT NULL, `widget_id` TEXT, `widget_type` TEXT, `widget_rank` INTEGER NOT NULL, `widget_title` TEXT, `module_type` TEXT, `widget_sub_text` TEXT, `widget_url` TEXT, `widget_image` TEXT, `widget_algo_name` TEXT, `widget_topic_id` TEXT, `widget_orientation` TEXT, `widget_is_large` INTEGER NOT NULL, `widget_item_to_show` INTEGER NOT NULL, `widget_span_count` INTEGER NOT NULL, `widget_grid_span` INTEGER NOT NULL, `widget_show_progress` INTEGER NOT NULL, `widget_show_rank` INTEGER NOT NULL, `widget_show_view_all` INTEGER NOT NULL, `widget_row_count` INTEGER NOT NULL, `widget_bg_color` TEXT, `widget_bg_start_color` TEXT, `widget_bg_end_color` TEXT, `widget_is_clickable` INTEGER NOT NULL, `widget_pagination` INTEGER NOT NULL, `widget_next_ptr` INTEGER NOT NULL, `widget_page_size` INTEGER NOT NULL, `billboard_id` TEXT, `billboard_type` TEXT, `premier_image_url` TEXT, `premier_hex_color` TEXT, `action_url` TEXT, `action_text` TEXT, `should_direct_play` INTEGER, `on_click_url` TEXT, `is_timer` INTEGER, `expiry` INTEGER, `time_to_start` INTEGER, `icon_url` TEXT, `campaign_id` TEXT, `campaign_name` TEXT, `entity_rank` INTEGER NOT NULL, `entity_type` TEXT, `book_id` TEXT, `banner_id` TEXT, `title` TEXT, `description` TEXT, `hook_line` TEXT, `thumbnail_url` TEXT, `image_url` TEXT, `cover_image_url` TEXT, `total_plays` INTEGER, `rating` TEXT, `like_count` INTEGER, `comment_count` INTEGER, `share_count` INTEGER, `is_liked` INTEGER, `genre` TEXT, `category` TEXT, `category_name` TEXT, `author_name` TEXT, `author_id` TEXT, `is_completed` INTEGER, `chapter_count` INTEGER, `total_episodes` INTEGER, `content_language` TEXT, `book_type` TEXT, `comic_type` TEXT, `create_time` TEXT, `created_by` TEXT, `is_disabled` INTEGER, `comic_category_rank` INTEGER, `first_chapter_id` TEXT, `episode_deeplink` TEXT, `is_reels_eligible` INTEGER, `reel_count` INTEGER, `img_tag` TEXT, `daily_unlocked_label` TEXT, `is_daily_unlocked_available` INTEGER, `new_chapters_label` TEXT, `is_new_chapters_available` INTEGER, `banner_bg_img` TEXT, `banner_bg_color` TEXT, `banner_click_url` TEXT, `banner_tag_text` TEXT, `banner_heading_text` TEXT, `banner_sub_heading_text` TEXT, `props` TEXT, `tags` TEXT, `playlist_tag_text` TEXT, `playlist_tag_color` TEXT, `should_show_card_details` INTEGER, `card_title` TEXT, `card_subtitle` TEXT, `has_offer` INTEGER, `offer_text` TEXT, `progress_bg_color` TEXT, `engage_image_url` TEXT, `rank_image_url` TEXT, `type` TEXT, `cached_at` INTEGER NOT NULL)");
        // Index on feed_type then feed_language, serving lookups that filter on both, or on
        // feed_type alone.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_explore_feed_table_feed_type_feed_language` ON `explore_feed_table` (`feed_type`, `feed_language`)");
        // Index on widget_id then feed_language. widget_id is nullable, and SQLite still indexes
        // rows whose widget_id is null.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_explore_feed_table_widget_id_feed_language` ON `explore_feed_table` (`widget_id`, `feed_language`)");
        // Index on book_id alone, so rows for one book can be found without scanning the whole
        // table.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_explore_feed_table_book_id` ON `explore_feed_table` (`book_id`)");
        // Room's own bookkeeping table, created after the app tables. It appears in none of the
        // drop, tracker or clear lists, so it survives a destructive rebuild and a clear.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 keeps exactly one row and overwrites its hash
        // every time this runs. The stored string must equal the first hash passed to the
        // delegate, or the next open fails Room's identity check.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38770a4204b688753dbdc8d41e7b15ab')");
      }

      // Drops the app tables with IF EXISTS, so it also completes on a file where some tables are
      // missing. SQLite removes a table's indexes along with it, so no DROP INDEX is needed. No
      // foreign keys are declared, so the order of the drops does not matter. Room calls this
      // during a destructive fallback and then recreates the tables with createAllTables.
      @Override
      public void dropAllTables(@NonNull SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `action_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `story_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `search_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `fav_bg_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `query_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `show_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `feed_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `audio_book_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `download_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `auto_play`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `contact_sync_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `daily_schedule`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `watched_ads`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `reader_book`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `comic_reader_progress`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `local_config`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `comic_reader_completion`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `engage_novels`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `comic_state`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `explore_feed_table`");
      }

      // Left empty: all table creation happens in createAllTables, and no extra step runs after a
      // new file is built.
      @Override
      public void onCreate(@NonNull SQLiteConnection connection) {
      }

      // Runs on every open, after any create or migration. Starting the tracker here prepares its
      // state on this connection, which it needs before it can report which tables changed.
      @Override
      public void onOpen(@NonNull SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      // Before migrations run, removes the sync triggers Room keeps for FTS tables, so a migration
      // can alter those tables freely. This schema declares no FTS tables, which matches the empty
      // shadow-table map in createInvalidationTracker.
      @Override
      public void onPreMigrate(@NonNull SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Empty: nothing runs after migrations besides Room's own schema check.
      @Override
      public void onPostMigrate(@NonNull SQLiteConnection connection) {
      }

      // Builds the expected TableInfo for each table, reads the live one from the connection, and
      // returns on the first mismatch. That result names the table, its entity class and both
      // shapes, and the tables after it are not checked. Column arguments read as name, declared
      // type, NOT NULL flag, primary-key position (0 means not part of the key), default value and
      // origin.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull SQLiteConnection connection) {
        // The capacity 7 equals the column count, but it is only a sizing hint, so a wrong number
        // affects speed, never the result. Worked example of the arguments below: id is INTEGER,
        // NOT NULL, position 1 in the primary key, with no default.
        final Map<String, TableInfo.Column> _columnsActionTable = new HashMap<String, TableInfo.Column>(7);
        _columnsActionTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("entity_id", new TableInfo.Column("entity_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("chapter_id", new TableInfo.Column("chapter_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("completion", new TableInfo.Column("completion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("sequence_no", new TableInfo.Column("sequence_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActionTable.put("page_no", new TableInfo.Column("page_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table in this schema declares a foreign key, so every ForeignKey set here is empty,
        // and the live table must report none either.
        final Set<TableInfo.ForeignKey> _foreignKeysActionTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesActionTable = new HashSet<TableInfo.Index>(1);
        // Index arguments are the name, the unique flag (false for every index here), the column
        // list and one sort order per column, so one ASC goes with one column.
        _indicesActionTable.add(new TableInfo.Index("index_action_table_action", false, Arrays.asList("action"), Arrays.asList("ASC")));
        final TableInfo _infoActionTable = new TableInfo("action_table", _columnsActionTable, _foreignKeysActionTable, _indicesActionTable);
        // Reads the columns, foreign keys and indices of the live table through the same
        // connection. A table that does not exist reads back with no columns and then fails the
        // comparison.
        final TableInfo _existingActionTable = TableInfo.read(connection, "action_table");
        // equals compares the columns, foreign keys and indices, so a change in nullability,
        // declared type, key position, default or index makes this branch fire.
        if (!_infoActionTable.equals(_existingActionTable)) {
          // The message puts the entity class after the table name, then the expected and found
          // shapes on separate lines, so the failing mapping and the exact difference appear
          // together in Room's error.
          return new RoomOpenDelegate.ValidationResult(false, "action_table(com.prinelix.novel.app.mobile.persistence.entities.ActionEntity).\n"
                  + " Expected:\n" + _infoActionTable + "\n"
                  + " Found:\n" + _existingActionTable);
        }
        // Worked example of key positions: story_id gets 1 and the other five columns get 0,
        // matching PRIMARY KEY(story_id) in createAllTables. A two-column key would number its
        // columns 1 and 2.
        final Map<String, TableInfo.Column> _columnsStoryTable = new HashMap<String, TableInfo.Column>(6);
        _columnsStoryTable.put("story", new TableInfo.Column("story", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryTable.put("story_id", new TableInfo.Column("story_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryTable.put("d_id", new TableInfo.Column("d_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryTable.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryTable.put("show_id", new TableInfo.Column("show_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysStoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesStoryTable = new HashSet<TableInfo.Index>(1);
        // The composite index has two columns and therefore two ASC entries, listed in the same
        // order as the columns.
        _indicesStoryTable.add(new TableInfo.Index("index_story_table_story_id_show_id", false, Arrays.asList("story_id", "show_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoStoryTable = new TableInfo("story_table", _columnsStoryTable, _foreignKeysStoryTable, _indicesStoryTable);
        final TableInfo _existingStoryTable = TableInfo.read(connection, "story_table");
        if (!_infoStoryTable.equals(_existingStoryTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "story_table(com.prinelix.novel.app.mobile.persistence.entities.StoryEntity).\n"
                  + " Expected:\n" + _infoStoryTable + "\n"
                  + " Found:\n" + _existingStoryTable);
        }
        // search_table declares no index of its own, so its index set is empty. Only indexes made
        // with CREATE INDEX are compared, so the primary key's own index is not listed.
        final Map<String, TableInfo.Column> _columnsSearchTable = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchTable.put("search_model", new TableInfo.Column("search_model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchTable.put("entity_id", new TableInfo.Column("entity_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSearchTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSearchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchTable = new TableInfo("search_table", _columnsSearchTable, _foreignKeysSearchTable, _indicesSearchTable);
        final TableInfo _existingSearchTable = TableInfo.read(connection, "search_table");
        if (!_infoSearchTable.equals(_existingSearchTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "search_table(com.prinelix.novel.app.mobile.persistence.entities.SearchEntity).\n"
                  + " Expected:\n" + _infoSearchTable + "\n"
                  + " Found:\n" + _existingSearchTable);
        }
        // music_url is the only NOT NULL column and sits at key position 1. The other three map
        // with notNull false, as in the CREATE statement.
        final Map<String, TableInfo.Column> _columnsFavBgTable = new HashMap<String, TableInfo.Column>(4);
        _columnsFavBgTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavBgTable.put("music_url", new TableInfo.Column("music_url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavBgTable.put("local_file_path", new TableInfo.Column("local_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavBgTable.put("music_image", new TableInfo.Column("music_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFavBgTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFavBgTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavBgTable = new TableInfo("fav_bg_table", _columnsFavBgTable, _foreignKeysFavBgTable, _indicesFavBgTable);
        final TableInfo _existingFavBgTable = TableInfo.read(connection, "fav_bg_table");
        if (!_infoFavBgTable.equals(_existingFavBgTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "fav_bg_table(com.prinelix.novel.app.mobile.persistence.entities.FavBgMusicEntiity).\n"
                  + " Expected:\n" + _infoFavBgTable + "\n"
                  + " Found:\n" + _existingFavBgTable);
        }
        // query is at key position 1, and time is expected as TEXT. Changing that type on only one
        // side would fail validation for new files.
        final Map<String, TableInfo.Column> _columnsQueryTable = new HashMap<String, TableInfo.Column>(3);
        _columnsQueryTable.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueryTable.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQueryTable.put("query_model", new TableInfo.Column("query_model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysQueryTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesQueryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQueryTable = new TableInfo("query_table", _columnsQueryTable, _foreignKeysQueryTable, _indicesQueryTable);
        final TableInfo _existingQueryTable = TableInfo.read(connection, "query_table");
        if (!_infoQueryTable.equals(_existingQueryTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "query_table(com.prinelix.novel.app.mobile.persistence.entities.QueryEntity).\n"
                  + " Expected:\n" + _infoQueryTable + "\n"
                  + " Found:\n" + _existingQueryTable);
        }
        // time is INTEGER for this table, and first_top_source is the one entry with notNull
        // false.
        final Map<String, TableInfo.Column> _columnsShowTable = new HashMap<String, TableInfo.Column>(7);
        _columnsShowTable.put("show_min_model", new TableInfo.Column("show_min_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowTable.put("show_id", new TableInfo.Column("show_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowTable.put("available_offline", new TableInfo.Column("available_offline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowTable.put("recent_episode_count", new TableInfo.Column("recent_episode_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowTable.put("first_top_source", new TableInfo.Column("first_top_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowTable.put("first_source_saved", new TableInfo.Column("first_source_saved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysShowTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesShowTable = new HashSet<TableInfo.Index>(1);
        // The order show_id then time has to match the CREATE INDEX column order exactly, with one
        // ASC entry per column.
        _indicesShowTable.add(new TableInfo.Index("index_show_table_show_id_time", false, Arrays.asList("show_id", "time"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoShowTable = new TableInfo("show_table", _columnsShowTable, _foreignKeysShowTable, _indicesShowTable);
        final TableInfo _existingShowTable = TableInfo.read(connection, "show_table");
        if (!_infoShowTable.equals(_existingShowTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "show_table(com.prinelix.novel.app.mobile.persistence.entities.ShowEntity).\n"
                  + " Expected:\n" + _infoShowTable + "\n"
                  + " Found:\n" + _existingShowTable);
        }
        // All four columns are required, with feed_key at key position 1 and no index entries.
        final Map<String, TableInfo.Column> _columnsFeedTable = new HashMap<String, TableInfo.Column>(4);
        _columnsFeedTable.put("feed_key", new TableInfo.Column("feed_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedTable.put("feed_type", new TableInfo.Column("feed_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedTable.put("feed_language", new TableInfo.Column("feed_language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedTable.put("feed_data", new TableInfo.Column("feed_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFeedTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFeedTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedTable = new TableInfo("feed_table", _columnsFeedTable, _foreignKeysFeedTable, _indicesFeedTable);
        final TableInfo _existingFeedTable = TableInfo.read(connection, "feed_table");
        if (!_infoFeedTable.equals(_existingFeedTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "feed_table(com.prinelix.novel.app.mobile.persistence.entities.FeedEntity).\n"
                  + " Expected:\n" + _infoFeedTable + "\n"
                  + " Found:\n" + _existingFeedTable);
        }
        // Six required columns, with show_id at key position 1 and no expected index.
        final Map<String, TableInfo.Column> _columnsAudioBookTable = new HashMap<String, TableInfo.Column>(6);
        _columnsAudioBookTable.put("shown_state", new TableInfo.Column("shown_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioBookTable.put("show_id", new TableInfo.Column("show_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioBookTable.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioBookTable.put("is_event_sent", new TableInfo.Column("is_event_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioBookTable.put("is_activate_event_sent", new TableInfo.Column("is_activate_event_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioBookTable.put("is_4hours_event_sent", new TableInfo.Column("is_4hours_event_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAudioBookTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAudioBookTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioBookTable = new TableInfo("audio_book_table", _columnsAudioBookTable, _foreignKeysAudioBookTable, _indicesAudioBookTable);
        final TableInfo _existingAudioBookTable = TableInfo.read(connection, "audio_book_table");
        if (!_infoAudioBookTable.equals(_existingAudioBookTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "audio_book_table(com.prinelix.novel.app.mobile.persistence.entities.AudioBookEntity).\n"
                  + " Expected:\n" + _infoAudioBookTable + "\n"
                  + " Found:\n" + _existingAudioBookTable);
        }
        // Twelve columns, with the TEXT id at key position 1. story alone is nullable.
        final Map<String, TableInfo.Column> _columnsDownloadTable = new HashMap<String, TableInfo.Column>(12);
        _columnsDownloadTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("show_id", new TableInfo.Column("show_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("etag", new TableInfo.Column("etag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("dir_path", new TableInfo.Column("dir_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("total_bytes", new TableInfo.Column("total_bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("downloaded_bytes", new TableInfo.Column("downloaded_bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("last_modified_at", new TableInfo.Column("last_modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("story", new TableInfo.Column("story", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDownloadTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDownloadTable = new HashSet<TableInfo.Index>(1);
        // The three ASC entries line up with show_id, status and time, in that order.
        _indicesDownloadTable.add(new TableInfo.Index("index_download_table_show_id_status_time", false, Arrays.asList("show_id", "status", "time"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoDownloadTable = new TableInfo("download_table", _columnsDownloadTable, _foreignKeysDownloadTable, _indicesDownloadTable);
        final TableInfo _existingDownloadTable = TableInfo.read(connection, "download_table");
        if (!_infoDownloadTable.equals(_existingDownloadTable)) {
          // The entity class named in this message sits in an offline package, unlike most tables
          // in this method. The text only serves diagnostics and plays no part in the check.
          return new RoomOpenDelegate.ValidationResult(false, "download_table(com.prinelix.novel.app.offline.db.entites.DownloadEntity).\n"
                  + " Expected:\n" + _infoDownloadTable + "\n"
                  + " Found:\n" + _existingDownloadTable);
        }
        // Four required columns, with show_id at key position 1 and no expected index.
        final Map<String, TableInfo.Column> _columnsAutoPlay = new HashMap<String, TableInfo.Column>(4);
        _columnsAutoPlay.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoPlay.put("show_id", new TableInfo.Column("show_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoPlay.put("show_min_model", new TableInfo.Column("show_min_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoPlay.put("is_played", new TableInfo.Column("is_played", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAutoPlay = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAutoPlay = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAutoPlay = new TableInfo("auto_play", _columnsAutoPlay, _foreignKeysAutoPlay, _indicesAutoPlay);
        final TableInfo _existingAutoPlay = TableInfo.read(connection, "auto_play");
        if (!_infoAutoPlay.equals(_existingAutoPlay)) {
          return new RoomOpenDelegate.ValidationResult(false, "auto_play(com.prinelix.novel.app.mobile.persistence.entities.AutoPlayEntity).\n"
                  + " Expected:\n" + _infoAutoPlay + "\n"
                  + " Found:\n" + _existingAutoPlay);
        }
        // Eight required columns, with phone at key position 1.
        final Map<String, TableInfo.Column> _columnsContactSyncTable = new HashMap<String, TableInfo.Column>(8);
        _columnsContactSyncTable.put("phone", new TableInfo.Column("phone", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncTable.put("is_prinelix_user", new TableInfo.Column("is_prinelix_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncTable.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncTable.put("fullname", new TableInfo.Column("fullname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncTable.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncTable.put("followed", new TableInfo.Column("followed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncTable.put("book_count", new TableInfo.Column("book_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncTable.put("follower_count", new TableInfo.Column("follower_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysContactSyncTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesContactSyncTable = new HashSet<TableInfo.Index>(1);
        // Two columns, phone then is_prinelix_user, each with its own ASC entry, matching the
        // CREATE INDEX statement.
        _indicesContactSyncTable.add(new TableInfo.Index("index_contact_sync_table_phone_is_prinelix_user", false, Arrays.asList("phone", "is_prinelix_user"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoContactSyncTable = new TableInfo("contact_sync_table", _columnsContactSyncTable, _foreignKeysContactSyncTable, _indicesContactSyncTable);
        final TableInfo _existingContactSyncTable = TableInfo.read(connection, "contact_sync_table");
        if (!_infoContactSyncTable.equals(_existingContactSyncTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "contact_sync_table(com.prinelix.novel.app.mobile.persistence.entities.ContactsEntity).\n"
                  + " Expected:\n" + _infoContactSyncTable + "\n"
                  + " Found:\n" + _existingContactSyncTable);
        }
        // Three required columns, with show_id at key position 1 and an empty index set.
        final Map<String, TableInfo.Column> _columnsDailySchedule = new HashMap<String, TableInfo.Column>(3);
        _columnsDailySchedule.put("show_id", new TableInfo.Column("show_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailySchedule.put("show_model", new TableInfo.Column("show_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailySchedule.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDailySchedule = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDailySchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailySchedule = new TableInfo("daily_schedule", _columnsDailySchedule, _foreignKeysDailySchedule, _indicesDailySchedule);
        final TableInfo _existingDailySchedule = TableInfo.read(connection, "daily_schedule");
        if (!_infoDailySchedule.equals(_existingDailySchedule)) {
          return new RoomOpenDelegate.ValidationResult(false, "daily_schedule(com.prinelix.novel.app.mobile.persistence.entities.DailyScheduleEntity).\n"
                  + " Expected:\n" + _infoDailySchedule + "\n"
                  + " Found:\n" + _existingDailySchedule);
        }
        // watch_id is the key, at_duration is expected as INTEGER and time_stamp as TEXT.
        final Map<String, TableInfo.Column> _columnsWatchedAds = new HashMap<String, TableInfo.Column>(3);
        _columnsWatchedAds.put("watch_id", new TableInfo.Column("watch_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedAds.put("at_duration", new TableInfo.Column("at_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchedAds.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysWatchedAds = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWatchedAds = new HashSet<TableInfo.Index>(1);
        // The single expected index on watch_id, which must be present in the live file under this
        // exact name.
        _indicesWatchedAds.add(new TableInfo.Index("index_watched_ads_watch_id", false, Arrays.asList("watch_id"), Arrays.asList("ASC")));
        final TableInfo _infoWatchedAds = new TableInfo("watched_ads", _columnsWatchedAds, _foreignKeysWatchedAds, _indicesWatchedAds);
        final TableInfo _existingWatchedAds = TableInfo.read(connection, "watched_ads");
        if (!_infoWatchedAds.equals(_existingWatchedAds)) {
          return new RoomOpenDelegate.ValidationResult(false, "watched_ads(com.prinelix.novel.app.mobile.persistence.entities.WatchedAdsEntity).\n"
                  + " Expected:\n" + _infoWatchedAds + "\n"
                  + " Found:\n" + _existingWatchedAds);
        }
        // Eleven columns. latest_subtitle_id and latest_audio_id are INTEGER with notNull false;
        // the other nine are required.
        final Map<String, TableInfo.Column> _columnsReaderBook = new HashMap<String, TableInfo.Column>(11);
        _columnsReaderBook.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderBook.put("latest_seq_no", new TableInfo.Column("latest_seq_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderBook.put("latest_chap_id", new TableInfo.Column("latest_chap_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderBook.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderBook.put("latest_chap_title", new TableInfo.Column("latest_chap_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderBook.put("latest_comic_title", new TableInfo.Column("latest_comic_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderBook.put("ep_type", new TableInfo.Column("ep_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderBook.put("preference_type", new TableInfo.Column("preference_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderBook.put("latest_subtitle_id", new TableInfo.Column("latest_subtitle_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderBook.put("latest_audio_id", new TableInfo.Column("latest_audio_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderBook.put("cover_url", new TableInfo.Column("cover_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysReaderBook = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesReaderBook = new HashSet<TableInfo.Index>(1);
        // Two-column index, book_id then latest_seq_no, each ascending.
        _indicesReaderBook.add(new TableInfo.Index("index_reader_book_book_id_latest_seq_no", false, Arrays.asList("book_id", "latest_seq_no"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoReaderBook = new TableInfo("reader_book", _columnsReaderBook, _foreignKeysReaderBook, _indicesReaderBook);
        final TableInfo _existingReaderBook = TableInfo.read(connection, "reader_book");
        if (!_infoReaderBook.equals(_existingReaderBook)) {
          return new RoomOpenDelegate.ValidationResult(false, "reader_book(com.prinelix.novel.app.mobile.persistence.entities.ReaderBookEntity).\n"
                  + " Expected:\n" + _infoReaderBook + "\n"
                  + " Found:\n" + _existingReaderBook);
        }
        // Ten columns, all required, with chapter_id at key position 1. completion_percentage is
        // expected as TEXT.
        final Map<String, TableInfo.Column> _columnsComicReaderProgress = new HashMap<String, TableInfo.Column>(10);
        _columnsComicReaderProgress.put("chapter_id", new TableInfo.Column("chapter_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReaderProgress.put("last_read_frame", new TableInfo.Column("last_read_frame", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReaderProgress.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReaderProgress.put("is_preview", new TableInfo.Column("is_preview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReaderProgress.put("is_preview_episode", new TableInfo.Column("is_preview_episode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReaderProgress.put("is_preview_episode_completed", new TableInfo.Column("is_preview_episode_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReaderProgress.put("is_completed", new TableInfo.Column("is_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReaderProgress.put("ep_type", new TableInfo.Column("ep_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReaderProgress.put("completion_percentage", new TableInfo.Column("completion_percentage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReaderProgress.put("preference_type", new TableInfo.Column("preference_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysComicReaderProgress = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesComicReaderProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComicReaderProgress = new TableInfo("comic_reader_progress", _columnsComicReaderProgress, _foreignKeysComicReaderProgress, _indicesComicReaderProgress);
        final TableInfo _existingComicReaderProgress = TableInfo.read(connection, "comic_reader_progress");
        if (!_infoComicReaderProgress.equals(_existingComicReaderProgress)) {
          return new RoomOpenDelegate.ValidationResult(false, "comic_reader_progress(com.prinelix.novel.app.mobile.persistence.entities.ComicReaderProgressEntity).\n"
                  + " Expected:\n" + _infoComicReaderProgress + "\n"
                  + " Found:\n" + _existingComicReaderProgress);
        }
        // Four required columns keyed by id. The entity class named in the message sits in a
        // models package.
        final Map<String, TableInfo.Column> _columnsLocalConfig = new HashMap<String, TableInfo.Column>(4);
        _columnsLocalConfig.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalConfig.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalConfig.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalConfig.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLocalConfig = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLocalConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalConfig = new TableInfo("local_config", _columnsLocalConfig, _foreignKeysLocalConfig, _indicesLocalConfig);
        final TableInfo _existingLocalConfig = TableInfo.read(connection, "local_config");
        if (!_infoLocalConfig.equals(_existingLocalConfig)) {
          return new RoomOpenDelegate.ValidationResult(false, "local_config(com.prinelix.novel.app.models.LocalConfigEntity).\n"
                  + " Expected:\n" + _infoLocalConfig + "\n"
                  + " Found:\n" + _existingLocalConfig);
        }
        // Three required columns with chapter_id at key position 1 and no index entries.
        final Map<String, TableInfo.Column> _columnsComicReaderCompletion = new HashMap<String, TableInfo.Column>(3);
        _columnsComicReaderCompletion.put("chapter_id", new TableInfo.Column("chapter_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReaderCompletion.put("is_completed", new TableInfo.Column("is_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReaderCompletion.put("comic_id", new TableInfo.Column("comic_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysComicReaderCompletion = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesComicReaderCompletion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComicReaderCompletion = new TableInfo("comic_reader_completion", _columnsComicReaderCompletion, _foreignKeysComicReaderCompletion, _indicesComicReaderCompletion);
        final TableInfo _existingComicReaderCompletion = TableInfo.read(connection, "comic_reader_completion");
        if (!_infoComicReaderCompletion.equals(_existingComicReaderCompletion)) {
          return new RoomOpenDelegate.ValidationResult(false, "comic_reader_completion(com.prinelix.novel.app.mobile.persistence.entities.ComicReaderCompletionEntity).\n"
                  + " Expected:\n" + _infoComicReaderCompletion + "\n"
                  + " Found:\n" + _existingComicReaderCompletion);
        }
        // Seventeen entries: the first five are required and the remaining twelve have notNull
        // false.
        final Map<String, TableInfo.Column> _columnsEngageNovels = new HashMap<String, TableInfo.Column>(17);
        _columnsEngageNovels.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEngageNovels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEngageNovels.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEngageNovels.put("author_name", new TableInfo.Column("author_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEngageNovels.put("action_link", new TableInfo.Column("action_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEngageNovels.put("publish_date", new TableInfo.Column("publish_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEngageNovels.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEngageNovels.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEngageNovels.put("page_count", new TableInfo.Column("page_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEngageNovels.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEngageNovels.put("series_name", new TableInfo.Column("series_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEngageNovels.put("continue_book_type", new TableInfo.Column("continue_book_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEngageNovels.put("last_engagement_time", new TableInfo.Column("last_engagement_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEngageNovels.put("percentage_complete", new TableInfo.Column("percentage_complete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEngageNovels.put("start_timestamp", new TableInfo.Column("start_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEngageNovels.put("end_timestamp", new TableInfo.Column("end_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEngageNovels.put("cluster_type", new TableInfo.Column("cluster_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysEngageNovels = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesEngageNovels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEngageNovels = new TableInfo("engage_novels", _columnsEngageNovels, _foreignKeysEngageNovels, _indicesEngageNovels);
        final TableInfo _existingEngageNovels = TableInfo.read(connection, "engage_novels");
        if (!_infoEngageNovels.equals(_existingEngageNovels)) {
          return new RoomOpenDelegate.ValidationResult(false, "engage_novels(com.prinelix.novel.app.engage.entity.EngageNovelsEntity).\n"
                  + " Expected:\n" + _infoEngageNovels + "\n"
                  + " Found:\n" + _existingEngageNovels);
        }
        // Six columns keyed by comic_id. The last two are the only entries in the whole schema
        // with a default value.
        final Map<String, TableInfo.Column> _columnsComicState = new HashMap<String, TableInfo.Column>(6);
        _columnsComicState.put("comic_id", new TableInfo.Column("comic_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicState.put("latest_comic_state", new TableInfo.Column("latest_comic_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicState.put("comic_tooltip_state", new TableInfo.Column("comic_tooltip_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicState.put("comic_type", new TableInfo.Column("comic_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The fifth argument, "0", is the expected default written as SQL text, mirroring DEFAULT
        // 0 in the CREATE statement. Every other column passes null for no default.
        _columnsComicState.put("readState", new TableInfo.Column("readState", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsComicState.put("releaseState", new TableInfo.Column("releaseState", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysComicState = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesComicState = new HashSet<TableInfo.Index>(1);
        // The single expected index on comic_id, which must be present in the live file under this
        // name.
        _indicesComicState.add(new TableInfo.Index("index_comic_state_comic_id", false, Arrays.asList("comic_id"), Arrays.asList("ASC")));
        final TableInfo _infoComicState = new TableInfo("comic_state", _columnsComicState, _foreignKeysComicState, _indicesComicState);
        final TableInfo _existingComicState = TableInfo.read(connection, "comic_state");
        if (!_infoComicState.equals(_existingComicState)) {
          return new RoomOpenDelegate.ValidationResult(false, "comic_state(com.prinelix.novel.app.mobile.persistence.entities.ComicStateEntity).\n"
                  + " Expected:\n" + _infoComicState + "\n"
                  + " Found:\n" + _existingComicState);
        }
        // The capacity 103 equals the number of Column entries that follow. As with the other
        // maps, it only sizes the map.
        final Map<String, TableInfo.Column> _columnsExploreFeedTable = new HashMap<String, TableInfo.Column>(103);
        // id is INTEGER at key position 1. AUTOINCREMENT is not part of the Column description, so
        // TableInfo cannot detect a change to it.
        _columnsExploreFeedTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("feed_type", new TableInfo.Column("feed_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("feed_language", new TableInfo.Column("feed_language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_id", new TableInfo.Column("widget_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_type", new TableInfo.Column("widget_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_rank", new TableInfo.Column("widget_rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_title", new TableInfo.Column("widget_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("module_type", new TableInfo.Column("module_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_sub_text", new TableInfo.Column("widget_sub_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_url", new TableInfo.Column("widget_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_image", new TableInfo.Column("widget_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_algo_name", new TableInfo.Column("widget_algo_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_topic_id", new TableInfo.Column("widget_topic_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_orientation", new TableInfo.Column("widget_orientation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_is_large", new TableInfo.Column("widget_is_large", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_item_to_show", new TableInfo.Column("widget_item_to_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_span_count", new TableInfo.Column("widget_span_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_grid_span", new TableInfo.Column("widget_grid_span", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_show_progress", new TableInfo.Column("widget_show_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_show_rank", new TableInfo.Column("widget_show_rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_show_view_all", new TableInfo.Column("widget_show_view_all", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_row_count", new TableInfo.Column("widget_row_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_bg_color", new TableInfo.Column("widget_bg_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_bg_start_color", new TableInfo.Column("widget_bg_start_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_bg_end_color", new TableInfo.Column("widget_bg_end_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_is_clickable", new TableInfo.Column("widget_is_clickable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_pagination", new TableInfo.Column("widget_pagination", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_next_ptr", new TableInfo.Column("widget_next_ptr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("widget_page_size", new TableInfo.Column("widget_page_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("billboard_id", new TableInfo.Column("billboard_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("billboard_type", new TableInfo.Column("billboard_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("premier_image_url", new TableInfo.Column("premier_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("premier_hex_color", new TableInfo.Column("premier_hex_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("action_url", new TableInfo.Column("action_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("action_text", new TableInfo.Column("action_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("should_direct_play", new TableInfo.Column("should_direct_play", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("on_click_url", new TableInfo.Column("on_click_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("is_timer", new TableInfo.Column("is_timer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("expiry", new TableInfo.Column("expiry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("time_to_start", new TableInfo.Column("time_to_start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("campaign_id", new TableInfo.Column("campaign_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("campaign_name", new TableInfo.Column("campaign_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("entity_rank", new TableInfo.Column("entity_rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("entity_type", new TableInfo.Column("entity_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("banner_id", new TableInfo.Column("banner_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("hook_line", new TableInfo.Column("hook_line", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("cover_image_url", new TableInfo.Column("cover_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("total_plays", new TableInfo.Column("total_plays", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("like_count", new TableInfo.Column("like_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("share_count", new TableInfo.Column("share_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("is_liked", new TableInfo.Column("is_liked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("author_id", new TableInfo.Column("author_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("is_completed", new TableInfo.Column("is_completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("chapter_count", new TableInfo.Column("chapter_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("total_episodes", new TableInfo.Column("total_episodes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("content_language", new TableInfo.Column("content_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("book_type", new TableInfo.Column("book_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("comic_type", new TableInfo.Column("comic_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("created_by", new TableInfo.Column("created_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("is_disabled", new TableInfo.Column("is_disabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("comic_category_rank", new TableInfo.Column("comic_category_rank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("first_chapter_id", new TableInfo.Column("first_chapter_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("episode_deeplink", new TableInfo.Column("episode_deeplink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("is_reels_eligible", new TableInfo.Column("is_reels_eligible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("reel_count", new TableInfo.Column("reel_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("img_tag", new TableInfo.Column("img_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("daily_unlocked_label", new TableInfo.Column("daily_unlocked_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("is_daily_unlocked_available", new TableInfo.Column("is_daily_unlocked_available", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("new_chapters_label", new TableInfo.Column("new_chapters_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("is_new_chapters_available", new TableInfo.Column("is_new_chapters_available", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("banner_bg_img", new TableInfo.Column("banner_bg_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("banner_bg_color", new TableInfo.Column("banner_bg_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("banner_click_url", new TableInfo.Column("banner_click_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("banner_tag_text", new TableInfo.Column("banner_tag_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("banner_heading_text", new TableInfo.Column("banner_heading_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("banner_sub_heading_text", new TableInfo.Column("banner_sub_heading_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("props", new TableInfo.Column("props", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("playlist_tag_text", new TableInfo.Column("playlist_tag_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("playlist_tag_color", new TableInfo.Column("playlist_tag_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("should_show_card_details", new TableInfo.Column("should_show_card_details", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("card_title", new TableInfo.Column("card_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("card_subtitle", new TableInfo.Column("card_subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("has_offer", new TableInfo.Column("has_offer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("offer_text", new TableInfo.Column("offer_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("progress_bg_color", new TableInfo.Column("progress_bg_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("engage_image_url", new TableInfo.Column("engage_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("rank_image_url", new TableInfo.Column("rank_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExploreFeedTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Last entry, a required INTEGER. The entries may come in any order because the map is
        // keyed by column name, but every column in the CREATE statement needs one.
        _columnsExploreFeedTable.put("cached_at", new TableInfo.Column("cached_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysExploreFeedTable = new HashSet<TableInfo.ForeignKey>(0);
        // Three expected indices, each with one ASC entry per column, matching the three CREATE
        // INDEX statements for this table.
        final Set<TableInfo.Index> _indicesExploreFeedTable = new HashSet<TableInfo.Index>(3);
        _indicesExploreFeedTable.add(new TableInfo.Index("index_explore_feed_table_feed_type_feed_language", false, Arrays.asList("feed_type", "feed_language"), Arrays.asList("ASC", "ASC")));
        _indicesExploreFeedTable.add(new TableInfo.Index("index_explore_feed_table_widget_id_feed_language", false, Arrays.asList("widget_id", "feed_language"), Arrays.asList("ASC", "ASC")));
        _indicesExploreFeedTable.add(new TableInfo.Index("index_explore_feed_table_book_id", false, Arrays.asList("book_id"), Arrays.asList("ASC")));
        final TableInfo _infoExploreFeedTable = new TableInfo("explore_feed_table", _columnsExploreFeedTable, _foreignKeysExploreFeedTable, _indicesExploreFeedTable);
        final TableInfo _existingExploreFeedTable = TableInfo.read(connection, "explore_feed_table");
        if (!_infoExploreFeedTable.equals(_existingExploreFeedTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "explore_feed_table(com.prinelix.novel.app.mobile.persistence.entities.ExploreFeedEntity).\n"
                  + " Expected:\n" + _infoExploreFeedTable + "\n"
                  + " Found:\n" + _existingExploreFeedTable);
        }
        // Reached only when every table matched; a valid result carries no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  // Builds the tracker over the app tables. The shadow-table map would link FTS tables to their
  // content tables, and the view map would list the tables behind each view; both are empty
  // because the schema has neither. A table missing from this list is never reported as changed,
  // so observers of queries on it would not be told of writes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "action_table","story_table","search_table","fav_bg_table","query_table","show_table","feed_table","audio_book_table","download_table","auto_play","contact_sync_table","daily_schedule","watched_ads","reader_book","comic_reader_progress","local_config","comic_reader_completion","engage_novels","comic_state","explore_feed_table");
  }

  // Passes false as the foreign-key flag, which fits a schema with no foreign keys, along with the
  // same names as the tracker. It removes rows, not tables. room_master_table is not listed, so
  // the identity hash survives a clear.
  @Override
  public void clearAllTables() {
    super.performClear(false, "action_table","story_table","search_table","fav_bg_table","query_table","show_table","feed_table","audio_book_table","download_table","auto_play","contact_sync_table","daily_schedule","watched_ads","reader_book","comic_reader_progress","local_config","comic_reader_completion","engage_novels","comic_state","explore_feed_table");
  }

  // Maps each listed class to the type-converter classes it needs, taking each list from a static
  // method on the class named beside it. Room reads the map when the database is built. The raw
  // (List) casts let lists with another element type fit the List<Class<?>> value type, and the
  // class-level unchecked suppression covers those casts.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // For each type a getter returns, the list comes from the class that getter builds; here
    // ReaderChapterDao pairs with ActionDao, which getReaderChapterDao instantiates. The pairs
    // should change together when a getter switches to another implementation.
    _typeConvertersMap.put(ReaderChapterDao.class, (List) ActionDao.emptyList());
    _typeConvertersMap.put(ShowListDao.class, (List) StoryDaoImpl.__emptyObjectList());
    _typeConvertersMap.put(ReaderProgressStore.class, (List) SearchDao.emptyList());
    // ReaderMarker, ListProvider, ReaderTypeMarker, ListDao, SearchRepositoryBase, ListSource and
    // Repository have no getter in this class. Their lists come from static methods on the classes
    // paired with them.
    _typeConvertersMap.put(ReaderMarker.class, ReaderListBase.getEmptyList());
    _typeConvertersMap.put(ObservableDao.class, QueryDao.getRequiredConverters());
    _typeConvertersMap.put(ItemDao.class, ShowTableDao.getRequiredConverters());
    _typeConvertersMap.put(ListProvider.class, EmptyListProvider.emptyList());
    _typeConvertersMap.put(ReaderTypeMarker.class, (List) EmptyResultBase.emptyList());
    _typeConvertersMap.put(ListDao.class, (List) AbstractListDao.emptyList());
    // StoryDao's list comes from DownloadDao, the same class getStoryDao builds. Likewise,
    // ReaderSettingsStore pairs with ComicStateDao further down.
    _typeConvertersMap.put(StoryDao.class, DownloadDao.getRequiredConverters());
    _typeConvertersMap.put(AutoPlayApi.class, (List) AutoPlayDao.emptyList());
    _typeConvertersMap.put(SearchRepositoryBase.class, SearchRepository.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, (List) ScheduleDaoImpl.__emptyObjectList());
    _typeConvertersMap.put(ListSource.class, EmptyListSource.emptyList());
    _typeConvertersMap.put(LibraryDao.class, ReaderBookDaoImpl.getEmptyList());
    _typeConvertersMap.put(ReaderSettingsStore.class, ComicStateDao.getRequiredConverters());
    _typeConvertersMap.put(Repository.class, ListRepository.getRequiredConverters());
    _typeConvertersMap.put(ReaderProgressDao.class, (List) ComicReaderProgressDao.emptyList());
    _typeConvertersMap.put(LocalConfigStore.class, (List) LocalConfigDao.emptyList());
    _typeConvertersMap.put(EngageNovelsDao.class, (List) EngageNovelsDaoImpl.__emptyList());
    _typeConvertersMap.put(ReaderPreferenceDao.class, ReaderPreferenceDaoImpl.getRequiredConverters());
    // All twenty-one keys are distinct. A repeated key would silently replace the earlier entry,
    // since the map is a HashMap.
    return _typeConvertersMap;
  }

  // Returns an empty set: no auto-migration specs are needed, because getAutoMigrations supplies
  // no auto-migrations.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns a new empty list on each call, so Room gets no generated migration steps. Moving a
  // file from an older version to 39 relies on migrations or a fallback configured on the builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy initialisation. The unlocked read returns the cached SearchDao quickly
  // once it is set. On null, the second check inside the lock stops two threads that both saw null
  // from building two instances.
  @Override
  public ReaderProgressStore getReaderProgressStore() {
    if (_readerProgressStore != null) {
      return _readerProgressStore;
    } else {
      // Locks on the database object itself, the same monitor every getter here uses, so
      // first-time builds of different DAOs wait for one another.
      synchronized(this) {
        if(_readerProgressStore == null) {
          // The DAO gets this database as its only constructor argument and is built at most once
          // per database instance.
          _readerProgressStore = new SearchDao(this);
        }
        // Returning inside the lock reads the field after the second check, so a thread that lost
        // the race gets the instance the winner stored.
        return _readerProgressStore;
      }
    }
  }

  // Same pattern as getReaderProgressStore, yielding the one ActionDao for this database. The
  // field is written only while it is null and only under the lock, so every caller shares that
  // single instance.
  @Override
  public ReaderChapterDao getReaderChapterDao() {
    if (_readerChapterStore != null) {
      return _readerChapterStore;
    } else {
      synchronized(this) {
        if(_readerChapterStore == null) {
          _readerChapterStore = new ActionDao(this);
        }
        return _readerChapterStore;
      }
    }
  }

  // Yields the single StoryDaoImpl, typed as ShowListDao, built on the first call and reused
  // afterwards.
  @Override
  public ShowListDao getShowListDao() {
    if (_showListStore != null) {
      return _showListStore;
    } else {
      synchronized(this) {
        if(_showListStore == null) {
          _showListStore = new StoryDaoImpl(this);
        }
        return _showListStore;
      }
    }
  }

  // Yields the single QueryDao, typed as ObservableDao, built under the shared lock on first use.
  @Override
  public ObservableDao getObservableDao() {
    if (_observableStore != null) {
      return _observableStore;
    } else {
      synchronized(this) {
        if(_observableStore == null) {
          _observableStore = new QueryDao(this);
        }
        return _observableStore;
      }
    }
  }

  // Yields the single ShowTableDao, typed as ItemDao, built under the shared lock on first use.
  @Override
  public ItemDao getItemDao() {
    if (_itemStore != null) {
      return _itemStore;
    } else {
      synchronized(this) {
        if(_itemStore == null) {
          _itemStore = new ShowTableDao(this);
        }
        return _itemStore;
      }
    }
  }

  // Yields the single DownloadDao, typed as StoryDao. This DownloadDao instance is not shared with
  // getShowListDao, which builds a StoryDaoImpl.
  @Override
  public StoryDao getStoryDao() {
    if (_storyStore != null) {
      return _storyStore;
    } else {
      synchronized(this) {
        if(_storyStore == null) {
          _storyStore = new DownloadDao(this);
        }
        return _storyStore;
      }
    }
  }

  // Yields the single ScheduleDaoImpl, typed as HistoryDao and cached in _libraryStore.
  @Override
  public HistoryDao getHistoryDao() {
    if (_libraryStore != null) {
      return _libraryStore;
    } else {
      synchronized(this) {
        if(_libraryStore == null) {
          _libraryStore = new ScheduleDaoImpl(this);
        }
        return _libraryStore;
      }
    }
  }

  // Yields the single AutoPlayDao, typed as AutoPlayApi, built on the first call and reused
  // afterwards.
  @Override
  public AutoPlayApi getAutoPlayApi() {
    if (_autoPlayStore != null) {
      return _autoPlayStore;
    } else {
      synchronized(this) {
        if(_autoPlayStore == null) {
          _autoPlayStore = new AutoPlayDao(this);
        }
        return _autoPlayStore;
      }
    }
  }

  // Yields the single ReaderBookDaoImpl, typed as LibraryDao and cached in _readerBookStore.
  @Override
  public LibraryDao getLibraryDao() {
    if (_readerBookStore != null) {
      return _readerBookStore;
    } else {
      synchronized(this) {
        if(_readerBookStore == null) {
          _readerBookStore = new ReaderBookDaoImpl(this);
        }
        return _readerBookStore;
      }
    }
  }

  // Yields the single ComicReaderProgressDao, typed as ReaderProgressDao, built under the shared
  // lock on first use.
  @Override
  public ReaderProgressDao getReaderProgressDao() {
    if (_comicReaderProgressStore != null) {
      return _comicReaderProgressStore;
    } else {
      synchronized(this) {
        if(_comicReaderProgressStore == null) {
          _comicReaderProgressStore = new ComicReaderProgressDao(this);
        }
        return _comicReaderProgressStore;
      }
    }
  }

  // The field is never reassigned after its first build, so every call returns the first instance
  // stored, even when several threads call this at once.
  @Override
  public ReaderSettingsStore getReaderSettingsStore() {
    if (_newComicStateStore != null) {
      return _newComicStateStore;
    } else {
      synchronized(this) {
        if(_newComicStateStore == null) {
          _newComicStateStore = new ComicStateDao(this);
        }
        return _newComicStateStore;
      }
    }
  }

  // Yields the single LocalConfigDao, typed as LocalConfigStore and cached in
  // _localConfigLevelStore.
  @Override
  public LocalConfigStore getLocalConfigStore() {
    if (_localConfigLevelStore != null) {
      return _localConfigLevelStore;
    } else {
      synchronized(this) {
        if(_localConfigLevelStore == null) {
          _localConfigLevelStore = new LocalConfigDao(this);
        }
        return _localConfigLevelStore;
      }
    }
  }

  // Yields the single EngageNovelsDaoImpl, typed as EngageNovelsDao, built under the shared lock
  // on first use.
  @Override
  public EngageNovelsDao getEngageNovelsDao() {
    if (_engageNovelsStore != null) {
      return _engageNovelsStore;
    } else {
      synchronized(this) {
        if(_engageNovelsStore == null) {
          _engageNovelsStore = new EngageNovelsDaoImpl(this);
        }
        return _engageNovelsStore;
      }
    }
  }

  // Yields the single ReaderPreferenceDaoImpl, typed as ReaderPreferenceDao. Both types are
  // imported from a different package than most of the DAOs here, but the caching works the same
  // way.
  @Override
  public ReaderPreferenceDao getReaderPreferenceDao() {
    if (_readerPreferenceStore != null) {
      return _readerPreferenceStore;
    } else {
      synchronized(this) {
        if(_readerPreferenceStore == null) {
          _readerPreferenceStore = new ReaderPreferenceDaoImpl(this);
        }
        return _readerPreferenceStore;
      }
    }
  }
}
