/*
 * Maps rows of the start table to five-field Entity objects through one TunesDatabase_Impl handle.
 * Single-row writes use the two insertion adapters and the one deletion adapter kept from the
 * constructor. deleteById uses one reusable shared statement, and deleteByIds compiles a statement
 * sized to its list. getById, getNearest and getLimited read through cursors with the same column
 * mapping. getFirst, loadBatch and getNearestAt wrap those reads in a transaction, and getAt does
 * the same for the base class lookup. markByIds and removeById return 0 without touching the
 * database.
 */
package app.db;

import dao.BaseDao;
import app.entity.Entity;
import app.sync.model.Payload;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import database.SqlQuery;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;
import com.google.common.util.concurrent.c_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DAO over the start table. Each write and each wrapped read calls beginTransaction() before its
 * try, setTransactionSuccessful() as the last step inside it, and endTransaction() in finally. So
 * setTransactionSuccessful() is reached only when the body completes without throwing, while
 * endTransaction() runs in every case.
 */
public final class StartDaoImpl extends BaseDao {
   /**
    * Every query, statement and transaction call below goes through this handle.
    */
   public final TunesDatabase_Impl __db;
   /**
    * Used by insert and insertAll.
    */
   public final EntityInsertAdapter __insertionAdapterOfEntity;
   /**
    * Used only by insertOrReplace.
    */
   public final EntityInsertAdapter __insertionAdapterOfEntity_1;
   /**
    * Used only by delete.
    */
   public final EntityDeletionOrUpdateAdapter __deletionAdapterOfEntity;
   /**
    * deleteById acquires this statement, binds action at index 1 and releases it in finally.
    */
   public final SharedSqlStatement __preparedStmtOfInsertOrUpdate5;

   @Override
   public List getFirst(final int max, final String date) {
      this.__db.beginTransaction();

      // always reads a single row; the arguments are not used
      List starts;
      try {
         // An empty table gives an empty list. Otherwise the list holds one Entity, chosen by
         // SQLite because getLimited sets no order.
         starts = this.getLimited(1);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return starts;
   }

   /**
    * A null from BaseDao.getAt passes the cast and is returned as null.
    */
   @Override
   public Payload getAt(final int position, final String date) {
      this.__db.beginTransaction();

      Entity start;
      try {
         // The cast throws ClassCastException if the base lookup yields anything other than an
         // Entity; setTransactionSuccessful() is then skipped and endTransaction() still runs.
         start = (Entity) super.getAt(position, date);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return start;
   }

   /**
    * Only the objects stored in fields are used later: the insertion adapters built with 2 and 3,
    * the deletion adapter built with 3, and the shared statement built with 8.
    */
   public StartDaoImpl(TunesDatabase_Impl _db) {
      this.__db = _db;
      this.__insertionAdapterOfEntity = new EntityInsertAdapter(_db, 2);
      this.__insertionAdapterOfEntity_1 = new EntityInsertAdapter(_db, 3);
      // created but not retained
      new EntityDeletionOrUpdateAdapter(_db, 2);
      this.__deletionAdapterOfEntity = new EntityDeletionOrUpdateAdapter(_db, 3);
      new SharedSqlStatement(_db, 6);
      new SharedSqlStatement(_db, 7);
      this.__preparedStmtOfInsertOrUpdate5 = new SharedSqlStatement(_db, 8);
      new SharedSqlStatement(_db, 10);
      new SharedSqlStatement(_db, 12);
   }

   /**
    * The payload is narrowed to Entity before any database call, so a payload of another type
    * throws ClassCastException without opening a transaction.
    */
   @Override
   public long insert(final Payload start) {
      Entity entity = (Entity) start;
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long rowId;
      try {
         rowId = this.__insertionAdapterOfEntity.insertAndReturnId(entity);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return rowId;
   }

   /**
    * The whole list goes to the adapter in one call within one transaction, and no per-element
    * cast happens here.
    */
   @Override
   public List insertAll(final List starts) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      List rowIds;
      try {
         rowIds = this.__insertionAdapterOfEntity.insertAndReturnIdsList(starts);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return rowIds;
   }

   /**
    * Returns 0 with no query, so a caller reading the count sees no rows changed for any input.
    */
   @Override
   public int markByIds(final ArrayList ids) {
      return 0;
   }

   /**
    * Returns 0 with no query, whatever id is passed.
    */
   @Override
   public int removeById(long id) {
      return 0;
   }

   /**
    * action is bound at index 1 before the transaction opens. The method returns the row count
    * that executeUpdateDelete reports, so 0 means no row matched.
    */
   @Override
   public int deleteById(long action) {
      this.__db.assertNotSuspendingTransaction();
      SharedSQLiteStatement sharedStatement = this.__preparedStmtOfInsertOrUpdate5;
      SupportSQLiteStatement _stmt = sharedStatement.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, action);
      this.__db.beginTransaction();

      int count;
      try {
         count = _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // The shared statement is handed back in finally, after endTransaction(), so it is
         // returned even when execution throws.
         sharedStatement.release(_stmt);
      }

      return count;
   }

   /**
    * Returns the first matching row as an Entity, or null when moveToFirst() finds no row. Any
    * further matches are ignored.
    */
   @Override
   public Payload getById(long action) {
      SqlQuery _statement = SqlQuery.acquire(1, "SELECT * FROM start WHERE action_alarm_notification_dismiss IN (?)");
      int _argIndex = 1;
      _statement.bindLong(_argIndex, action);
      this.__db.assertNotSuspendingTransaction();
      Entity _result = null;
      Cursor _cursor = this.__db.query(_statement, null);

      try {
         // Each int is later handed to the cursor getters for its column. getNearest and
         // getLimited use the same five names and the same Entity argument order, so a schema
         // change touches all three.
         int _cursorIndexOfAction = c_2.e(_cursor, "action_alarm_notification_dismiss");
         int _cursorIndexOfBlurred = c_2.e(_cursor, "blurred");
         int _cursorIndexOfEventReminder = c_2.e(_cursor, "add_event_reminder");
         int _cursorIndexOfEpisode = c_2.e(_cursor, "episode");
         int _cursorIndexOfReminder = c_2.e(_cursor, "add_program_reminder");
         if (_cursor.moveToFirst()) {
            long _tmpAction = _cursor.getLong(_cursorIndexOfAction);
            long _tmpBlurred = _cursor.getLong(_cursorIndexOfBlurred);
            long _tmpEventReminder = _cursor.getLong(_cursorIndexOfEventReminder);
            // Any nonzero episode value maps to true and 0 maps to false.
            boolean _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode) != 0;
            String _tmpReminder;
            if (_cursor.isNull(_cursorIndexOfReminder)) {
               _tmpReminder = null;
            } else {
               _tmpReminder = _cursor.getString(_cursorIndexOfReminder);
            }

            _result = new Entity(_tmpAction, _tmpBlurred, _tmpEventReminder, _tmpEpisode, _tmpReminder);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Orders rows by the distance between add_event_reminder and reminder. With values 10, 40 and
    * 70 and a reminder of 50, the distances are 40, 10 and 20, so the 40 row is returned. No
    * tie-break is set, and an empty table yields null.
    */
   @Override
   public Entity getNearest(long reminder) {
      SqlQuery _statement = SqlQuery.acquire(1, "SELECT * FROM start ORDER BY ABS(add_event_reminder - ?) ASC LIMIT 1");
      int _argIndex = 1;
      _statement.bindLong(_argIndex, reminder);
      this.__db.assertNotSuspendingTransaction();
      Entity _result = null;
      Cursor _cursor = this.__db.query(_statement, null);

      try {
         int _cursorIndexOfAction = c_2.e(_cursor, "action_alarm_notification_dismiss");
         int _cursorIndexOfBlurred = c_2.e(_cursor, "blurred");
         int _cursorIndexOfEventReminder = c_2.e(_cursor, "add_event_reminder");
         int _cursorIndexOfEpisode = c_2.e(_cursor, "episode");
         int _cursorIndexOfReminder = c_2.e(_cursor, "add_program_reminder");
         if (_cursor.moveToFirst()) {
            long _tmpAction = _cursor.getLong(_cursorIndexOfAction);
            long _tmpBlurred = _cursor.getLong(_cursorIndexOfBlurred);
            long _tmpEventReminder = _cursor.getLong(_cursorIndexOfEventReminder);
            boolean _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode) != 0;
            String _tmpReminder;
            if (_cursor.isNull(_cursorIndexOfReminder)) {
               _tmpReminder = null;
            } else {
               _tmpReminder = _cursor.getString(_cursorIndexOfReminder);
            }

            _result = new Entity(_tmpAction, _tmpBlurred, _tmpEventReminder, _tmpEpisode, _tmpReminder);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * With no ORDER BY, which rows fill the limit is left to SQLite. A max of 0 yields an empty
    * list, and a negative max sets no upper bound in SQLite.
    */
   @Override
   public List getLimited(int max) {
      SqlQuery _statement = SqlQuery.acquire(1, "SELECT * FROM start LIMIT ?");
      int _argIndex = 1;
      _statement.bindLong(_argIndex, max);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = this.__db.query(_statement, null);

      ArrayList _result;
      try {
         int _cursorIndexOfAction = c_2.e(_cursor, "action_alarm_notification_dismiss");
         int _cursorIndexOfBlurred = c_2.e(_cursor, "blurred");
         int _cursorIndexOfEventReminder = c_2.e(_cursor, "add_event_reminder");
         int _cursorIndexOfEpisode = c_2.e(_cursor, "episode");
         int _cursorIndexOfReminder = c_2.e(_cursor, "add_program_reminder");
         // getCount() sizes the list, and the loop then adds one Entity per row that moveToNext()
         // reaches.
         _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            long _item_tmpAction = _cursor.getLong(_cursorIndexOfAction);
            long _item_tmpBlurred = _cursor.getLong(_cursorIndexOfBlurred);
            long _item_tmpEventReminder = _cursor.getLong(_cursorIndexOfEventReminder);
            boolean _item_tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode) != 0;
            String _item_tmpReminder;
            if (_cursor.isNull(_cursorIndexOfReminder)) {
               _item_tmpReminder = null;
            } else {
               _item_tmpReminder = _cursor.getString(_cursorIndexOfReminder);
            }

            _result.add(new Entity(_item_tmpAction, _item_tmpBlurred, _item_tmpEventReminder, _item_tmpEpisode, _item_tmpReminder));
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Unlike loadBatch in FileDaoImpl, this applies no flag filter and no ordering: it is
    * getLimited(max) run inside a transaction.
    */
   @Override
   public List loadBatch(final int max) {
      this.__db.beginTransaction();

      List starts;
      try {
         starts = this.getLimited(max);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return starts;
   }

   /**
    * date is not used. The result of getNearest, including null, is returned as is.
    */
   @Override
   public Payload getNearestAt(long reminder, String date) {
      this.__db.beginTransaction();

      Entity nearest;
      try {
         nearest = this.getNearest(reminder);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return nearest;
   }

   /**
    * The builder comes from InClause.begin, given the database and the statement prefix.
    * Placeholders for ids.size() and the closing parenthesis follow. The ids bind from index 1, so
    * [4, 6] fills indexes 1 and 2.
    */
   @Override
   public int deleteByIds(final ArrayList ids) {
      StringBuilder _stringBuilder = InClause.begin(this.__db, "DELETE FROM start WHERE action_alarm_notification_dismiss IN (");
      util.StringUtil.appendPlaceholders(ids.size(), _stringBuilder);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
      int _argIndex = 1;
      Iterator iterator = ids.iterator();

      while(iterator.hasNext()) {
         // Each element must be a Long or null; any other type throws ClassCastException here,
         // before beginTransaction() is reached.
         Long _item = (Long)iterator.next();
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindLong(_argIndex, _item.longValue());
         }

         ++_argIndex;
      }

      // All values are bound before the transaction opens.
      this.__db.beginTransaction();

      int count;
      try {
         count = _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return count;
   }

   /**
    * Same shape as insert, but through the second insertion adapter. The cast runs before any
    * database call.
    */
   @Override
   public long insertOrReplace(final Payload start) {
      Entity entity = (Entity) start;
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long rowId;
      try {
         rowId = this.__insertionAdapterOfEntity_1.insertAndReturnId(entity);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return rowId;
   }

   /**
    * Takes an Entity directly, so no cast is needed, and returns the int that the deletion
    * adapter's handle reports.
    */
   @Override
   public int delete(final Entity start) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      int count;
      try {
         count = this.__deletionAdapterOfEntity.handle(start);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return count;
   }
}
