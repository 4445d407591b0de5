/*
 * Stores search-query entries in query_table, each made of query text, a time string and a query
 * model. QueryAutoSuggestSearchConverter turns the model into text on write and back into a model
 * on read. insert replaces any row with a conflicting key, clear empties the table and deleteById
 * removes rows by query text, each as a blocking transaction. observeById returns LiveData tied to
 * query_table through Room's invalidation tracker, so writes through these methods make its query
 * run again and deliver a fresh list.
 */
package app.persistence.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.prinelix.novel.app.mobile.persistence.converters.QueryAutoSuggestSearchConverter;
import com.prinelix.novel.app.models.QueryAutoSuggestSearchModel;

import app.chapter.ProgressListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QueryDao implements ObservableDao {
   private final RoomDatabase database;

   /**
    * Created once and reused; it binds query, time and the serialized model into the three
    * placeholders in column order.
    */
   private final EntityInsertAdapter<ProgressListener> insertAdapter;

   public QueryDao(RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new EntityInsertAdapter<ProgressListener>() {
         protected void bind(SQLiteStatement statement, ProgressListener entity) {
            if (entity.getQuery() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getQuery());
            }

            if (entity.getTime() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getTime());
            }

            // The model is stored as its serialized text, and a null result from the converter is
            // written as SQL NULL.
            String _tmp = QueryAutoSuggestSearchConverter.serialize(entity.getQueryModel());
            if (_tmp == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, _tmp);
            }

         }

         protected String createQuery() {
            return "INSERT OR REPLACE INTO `query_table` (`query`,`time`,`query_model`) VALUES (?,?,?)";
         }
      };
   }

   @Override
   public void insert(ProgressListener entity) {
      DBUtil.performBlocking(this.database, false, true, (_connection) -> {
         this.insertAdapter.insert(_connection, entity);
         return null;
      });
   }

   @Override
   public LiveData observeById(String query) {
      // The false argument runs the query outside a transaction. The lambda runs again each time
      // query_table is reported changed while the LiveData is active.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"query_table"}, false, (_connection) -> {
         String _sql = "SELECT * FROM query_table WHERE `query` = ?";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         List _list;
         try {
            if (query == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindText(1, query);
            }

            int _cursorIndexOfQuery = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "query");
            int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
            int _cursorIndexOfQueryModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "query_model");
            List<ProgressListener> _result = new ArrayList();

            // Collects every matching row, so the list is empty, not null, when no row has this
            // query text.
            while(true) {
               if (!_stmt.step()) {
                  _list = _result;
                  break;
               }

               String _tmpQuery;
               if (_stmt.isNull(_cursorIndexOfQuery)) {
                  _tmpQuery = null;
               } else {
                  _tmpQuery = _stmt.getText(_cursorIndexOfQuery);
               }

               String _tmpTime;
               if (_stmt.isNull(_cursorIndexOfTime)) {
                  _tmpTime = null;
               } else {
                  _tmpTime = _stmt.getText(_cursorIndexOfTime);
               }

               String _tmp;
               if (_stmt.isNull(_cursorIndexOfQueryModel)) {
                  _tmp = null;
               } else {
                  _tmp = _stmt.getText(_cursorIndexOfQueryModel);
               }

               // The stored text, or null when the column is NULL, goes back through the same
               // converter that insert used.
               QueryAutoSuggestSearchModel _tmpQueryModel = QueryAutoSuggestSearchConverter.deserialize(_tmp);
               ProgressListener _item = new ProgressListener(_tmpQuery, _tmpTime, _tmpQueryModel);
               _result.add(_item);
            }
         } finally {
            _stmt.close();
         }

         return _list;
      });
   }

   @Override
   public void clear() {
      DBUtil.performBlocking(this.database, false, true, (_connection) -> {
         // There is no WHERE clause, so every row is deleted and query_table is invalidated for
         // any observeById LiveData.
         String _sql = "DELETE FROM query_table";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         try {
            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      });
   }

   @Override
   public void deleteById(String query) {
      DBUtil.performBlocking(this.database, false, true, (_connection) -> {
         String _sql = "DELETE FROM query_table WHERE `query` =?";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         try {
            // A null query binds NULL, which no row can equal, so nothing is deleted.
            if (query == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindText(1, query);
            }

            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      });
   }

   public static List getRequiredConverters() {
      return Collections.emptyList();
   }
}
