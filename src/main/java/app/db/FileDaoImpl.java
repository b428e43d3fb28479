/*
 * Reads and writes rows of the file table as SensorReading objects through one TunesDatabase
 * handle that every method shares. Single-row writes go through the adapters built in the
 * constructor. Single-id deletes use reusable shared statements that are acquired and released on
 * each call. Id-list updates and deletes compile a fresh statement sized to the list. Four query
 * methods (getById, getNearest, getLimited, loadBatch) turn cursor rows into SensorReading with
 * the same thirteen-column mapping. getFirst, getAt and getNearestAt run a lookup inside a
 * transaction. loadBatch reads and markByIds writes a 0/1 hardware_model column.
 */
package app.db;

import dao.BaseDao;
import core.Entity;
import app.sync.model.Payload;
import app.sync.model.SensorReading;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import database.SqlQuery;

import com.appgeneration.mytunerlib.TunesDatabase;
import com.google.common.util.concurrent.c_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DAO over the file table, mapping rows to SensorReading. Writes and wrapped reads call
 * beginTransaction() before the try, setTransactionSuccessful() as the last step inside it, and
 * endTransaction() in finally. As a result, setTransactionSuccessful() is reached only when the
 * body completes without throwing, while endTransaction() always runs.
 */
public final class FileDaoImpl extends BaseDao {
   /**
    * Every query, compiled statement and transaction call in this class goes through this handle,
    * including the transaction bracket that the wrapper reads open around other methods of this
    * class.
    */
   public final TunesDatabase __db;
   /**
    * Used by insert and insertAll, so those two always write through the same adapter.
    */
   public final EntityInsertAdapter __insertionAdapterOfEntity;
   /**
    * Used only by insertOrReplace. In the constructor it differs from the adapter above only in
    * the integer passed to it.
    */
   public final EntityInsertAdapter __insertionAdapterOfEntity_1;
   /**
    * Used only by delete, which returns the int its handle reports.
    */
   public final EntityDeletionOrUpdateAdapter __deletionAdapterOfEntity;
   /**
    * deleteById acquires this statement, binds the id at index 1, runs it and releases it again.
    */
   public final SharedSqlStatement __preparedStmtOfInsertOrUpdate7;
   /**
    * removeById acquires this statement, binds the id at index 1, runs it and releases it again.
    */
   public final SharedSqlStatement __preparedStmtOfRemoveById;

   /**
    * Builds every adapter and shared statement against the same database handle. Only the objects
    * stored in fields are reachable later: the insertion adapters built with 4 and 5, the deletion
    * adapter built with 5, and the shared statements built with 13 and 5.
    */
   public FileDaoImpl(TunesDatabase _db) {
      this.__db = _db;
      this.__insertionAdapterOfEntity = new EntityInsertAdapter(_db, 4);
      this.__insertionAdapterOfEntity_1 = new EntityInsertAdapter(_db, 5);
      // created but not retained
      new EntityDeletionOrUpdateAdapter(_db, 4);
      this.__deletionAdapterOfEntity = new EntityDeletionOrUpdateAdapter(_db, 5);
      new SharedSqlStatement(_db, 9);
      new SharedSqlStatement(_db, 11);
      this.__preparedStmtOfInsertOrUpdate7 = new SharedSqlStatement(_db, 13);
      new SharedSqlStatement(_db, 14);
      new SharedSqlStatement(_db, 15);
      this.__preparedStmtOfRemoveById = new SharedSqlStatement(_db, 5);
   }

   /**
    * Returns the long that the first insertion adapter reports for the one reading.
    * insertOrReplace has the same shape and differs only in using the second adapter, so a change
    * to one usually belongs in the other.
    */
   @Override
   public long insert(final Payload file) {
      // Any Payload that is not a SensorReading throws ClassCastException here, before
      // assertNotSuspendingTransaction() is called.
      SensorReading reading = (SensorReading) file;
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long rowId;
      try {
         rowId = this.__insertionAdapterOfEntity.insertAndReturnId(reading);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return rowId;
   }

   /**
    * Unlike insert, nothing is cast here: the raw list goes straight to the adapter, and the
    * returned list of ids comes back unchanged.
    */
   @Override
   public List insertAll(final List files) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      List rowIds;
      try {
         // The whole list goes through one adapter call inside a single bracket, so a throw on any
         // element skips setTransactionSuccessful() for all of them.
         rowIds = this.__insertionAdapterOfEntity.insertAndReturnIdsList(files);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return rowIds;
   }

   @Override
   public List getFirst(final int max, final String date) {
      this.__db.beginTransaction();

      // always reads a single row; the arguments are not used
      List files;
      try {
         // With an empty table getLimited(1) returns an empty list. Otherwise the list holds
         // exactly one reading, and which row that is depends on SQLite, since getLimited applies
         // no ORDER BY.
         files = this.getLimited(1);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return files;
   }

   /**
    * Hands both arguments to BaseDao.getAt and narrows the result. A null from the base passes the
    * cast and is returned as null.
    */
   @Override
   public Payload getAt(final int position, final String date) {
      this.__db.beginTransaction();

      SensorReading file;
      try {
         // The cast throws ClassCastException if the base lookup yields anything other than a
         // SensorReading; setTransactionSuccessful() is then skipped and endTransaction() still
         // runs.
         file = (SensorReading) super.getAt(position, date);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return file;
   }

   /**
    * The id is bound at index 1 before the transaction opens, and then the statement runs inside
    * it. The returned int is the row count that executeUpdateDelete reports, so 0 means no row
    * matched.
    */
   @Override
   public int removeById(long id) {
      this.__db.assertNotSuspendingTransaction();
      SharedSQLiteStatement sharedStatement = this.__preparedStmtOfRemoveById;
      SupportSQLiteStatement _stmt = sharedStatement.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      this.__db.beginTransaction();

      int count;
      try {
         count = _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // The statement is handed back in finally, after endTransaction(), so it is returned even
         // when the update throws.
         sharedStatement.release(_stmt);
      }

      return count;
   }

   /**
    * Same flow as removeById, but through the statement built with 13. The two methods differ only
    * in the SQL each shared statement holds.
    */
   @Override
   public int deleteById(long id) {
      this.__db.assertNotSuspendingTransaction();
      SharedSQLiteStatement sharedStatement = this.__preparedStmtOfInsertOrUpdate7;
      SupportSQLiteStatement _stmt = sharedStatement.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      this.__db.beginTransaction();

      int count;
      try {
         count = _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         sharedStatement.release(_stmt);
      }

      return count;
   }

   /**
    * The UPDATE text is built on each call because its placeholder count follows ids.size(). Index
    * 1 holds the flag value, so the ids bind from index 2. For ids [7, null, 9], 1 binds at index
    * 1 and the ids at indexes 2, 3 and 4. The result is the number of rows that
    * executeUpdateDelete reports as changed.
    */
   @Override
   public int markByIds(final ArrayList ids) {
      this.__db.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("UPDATE file SET hardware_model = ? WHERE action_alarm_notification_dismiss in (");
      // appendPlaceholders is given ids.size(), and the loop below binds exactly that many values
      // after the flag. Both therefore depend on the same size and must change together.
      util.StringUtil.appendPlaceholders(ids.size(), _stringBuilder);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // Compiled per call rather than taken from a shared statement, because the SQL text changes
      // with the list length.
      SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
      int _argIndex = 1;
      // hardware_model is set to 1 on the given rows
      _stmt.bindLong(_argIndex, 1);
      _argIndex = 2;
      Iterator iterator = ids.iterator();

      while(iterator.hasNext()) {
         // Elements must be Long or null; any other type throws ClassCastException before
         // beginTransaction() is reached. A null binds NULL, which IN never matches.
         Long _item = (Long)iterator.next();
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindLong(_argIndex, _item.longValue());
         }

         ++_argIndex;
      }

      // Every value is bound before the transaction opens, so a failed cast in the loop leaves no
      // transaction to end.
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
    * Reads at most one row. If the IN (?) filter matches several rows, only the first is mapped.
    * If none match, moveToFirst() returns false and null is returned.
    */
   @Override
   public Payload getById(long id) {
      SqlQuery _statement = SqlQuery.acquire(1, "SELECT * FROM file WHERE action_alarm_notification_dismiss IN (?)");
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = this.__db.query(_statement, null);

      SensorReading _result = null;
      try {
         // Each int is used below as the cursor position for the column named here. The same
         // thirteen names and the same SensorReading argument order recur in getNearest,
         // getLimited and loadBatch, so a column change has to be made in all four.
         int _cursorIndexOfAction = c_2.e(_cursor, "action_alarm_notification_dismiss");
         int _cursorIndexOfAddFavorite = c_2.e(_cursor, "add_favorite");
         int _cursorIndexOfAlarm = c_2.e(_cursor, "alarm");
         int _cursorIndexOfClicked = c_2.e(_cursor, "clicked");
         int _cursorIndexOfDevice = c_2.e(_cursor, "device");
         int _cursorIndexOfDismiss = c_2.e(_cursor, "dismiss");
         int _cursorIndexOfEdit = c_2.e(_cursor, "edit");
         int _cursorIndexOfEnabled = c_2.e(_cursor, "enabled");
         int _cursorIndexOfFormat = c_2.e(_cursor, "format");
         int _cursorIndexOfHistory = c_2.e(_cursor, "history");
         int _cursorIndexOfImage = c_2.e(_cursor, "image");
         int _cursorIndexOfHardwareModel = c_2.e(_cursor, "hardware_model");
         int _cursorIndexOfReminder = c_2.e(_cursor, "add_program_reminder");
         if (_cursor.moveToFirst()) {
            long _tmpAction = _cursor.getLong(_cursorIndexOfAction);
            long _tmpAddFavorite = _cursor.getLong(_cursorIndexOfAddFavorite);
            long _tmpAlarm = _cursor.getLong(_cursorIndexOfAlarm);
            // clicked and device are read as primitives with no isNull check. The boxed columns
            // that follow turn SQL NULL into Java null instead.
            double _tmpClicked = _cursor.getDouble(_cursorIndexOfClicked);
            double _tmpDevice = _cursor.getDouble(_cursorIndexOfDevice);
            String _tmpDismiss;
            if (_cursor.isNull(_cursorIndexOfDismiss)) {
               _tmpDismiss = null;
            } else {
               _tmpDismiss = _cursor.getString(_cursorIndexOfDismiss);
            }

            Double _tmpEdit;
            if (_cursor.isNull(_cursorIndexOfEdit)) {
               _tmpEdit = null;
            } else {
               _tmpEdit = _cursor.getDouble(_cursorIndexOfEdit);
            }

            // getFloat narrows the stored number to float for enabled, format, history and image,
            // while edit above keeps double precision.
            Float _tmpEnabled;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
               _tmpEnabled = null;
            } else {
               _tmpEnabled = _cursor.getFloat(_cursorIndexOfEnabled);
            }

            Float _tmpFormat;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
               _tmpFormat = null;
            } else {
               _tmpFormat = _cursor.getFloat(_cursorIndexOfFormat);
            }

            Float _tmpHistory;
            if (_cursor.isNull(_cursorIndexOfHistory)) {
               _tmpHistory = null;
            } else {
               _tmpHistory = _cursor.getFloat(_cursorIndexOfHistory);
            }

            Float _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
               _tmpImage = null;
            } else {
               _tmpImage = _cursor.getFloat(_cursorIndexOfImage);
            }

            // Any nonzero integer maps to true, so the 1 that markByIds writes reads back as true
            // and 0 as false.
            boolean _tmpHardwareModel = _cursor.getInt(_cursorIndexOfHardwareModel) != 0;
            String _tmpReminder;
            if (_cursor.isNull(_cursorIndexOfReminder)) {
               _tmpReminder = null;
            } else {
               _tmpReminder = _cursor.getString(_cursorIndexOfReminder);
            }

            _result = new SensorReading(_tmpAction, _tmpAddFavorite, _tmpAlarm, _tmpClicked, _tmpDevice, _tmpDismiss, _tmpEdit, _tmpEnabled, _tmpFormat, _tmpHistory, _tmpImage, _tmpHardwareModel, _tmpReminder);
         }
      } finally {
         // The cursor is closed and then the query is released, both in finally, so both happen
         // even when a getter or the SensorReading constructor throws.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Returns the row whose alarm lies closest to reminder. With alarms 100, 130 and 190 and a
    * reminder of 150, the distances are 50, 20 and 40, so the 130 row comes back. The SQL sets no
    * tie-break for equal distances, and an empty table gives null.
    */
   @Override
   public SensorReading getNearest(long reminder) {
      SqlQuery _statement = SqlQuery.acquire(1, "SELECT * FROM file ORDER BY ABS(alarm - ?) ASC LIMIT 1");
      int _argIndex = 1;
      _statement.bindLong(_argIndex, reminder);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = this.__db.query(_statement, null);

      SensorReading _result = null;
      try {
         int _cursorIndexOfAction = c_2.e(_cursor, "action_alarm_notification_dismiss");
         int _cursorIndexOfAddFavorite = c_2.e(_cursor, "add_favorite");
         int _cursorIndexOfAlarm = c_2.e(_cursor, "alarm");
         int _cursorIndexOfClicked = c_2.e(_cursor, "clicked");
         int _cursorIndexOfDevice = c_2.e(_cursor, "device");
         int _cursorIndexOfDismiss = c_2.e(_cursor, "dismiss");
         int _cursorIndexOfEdit = c_2.e(_cursor, "edit");
         int _cursorIndexOfEnabled = c_2.e(_cursor, "enabled");
         int _cursorIndexOfFormat = c_2.e(_cursor, "format");
         int _cursorIndexOfHistory = c_2.e(_cursor, "history");
         int _cursorIndexOfImage = c_2.e(_cursor, "image");
         int _cursorIndexOfHardwareModel = c_2.e(_cursor, "hardware_model");
         int _cursorIndexOfReminder = c_2.e(_cursor, "add_program_reminder");
         if (_cursor.moveToFirst()) {
            long _tmpAction = _cursor.getLong(_cursorIndexOfAction);
            long _tmpAddFavorite = _cursor.getLong(_cursorIndexOfAddFavorite);
            long _tmpAlarm = _cursor.getLong(_cursorIndexOfAlarm);
            double _tmpClicked = _cursor.getDouble(_cursorIndexOfClicked);
            double _tmpDevice = _cursor.getDouble(_cursorIndexOfDevice);
            String _tmpDismiss;
            if (_cursor.isNull(_cursorIndexOfDismiss)) {
               _tmpDismiss = null;
            } else {
               _tmpDismiss = _cursor.getString(_cursorIndexOfDismiss);
            }

            Double _tmpEdit;
            if (_cursor.isNull(_cursorIndexOfEdit)) {
               _tmpEdit = null;
            } else {
               _tmpEdit = _cursor.getDouble(_cursorIndexOfEdit);
            }

            Float _tmpEnabled;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
               _tmpEnabled = null;
            } else {
               _tmpEnabled = _cursor.getFloat(_cursorIndexOfEnabled);
            }

            Float _tmpFormat;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
               _tmpFormat = null;
            } else {
               _tmpFormat = _cursor.getFloat(_cursorIndexOfFormat);
            }

            Float _tmpHistory;
            if (_cursor.isNull(_cursorIndexOfHistory)) {
               _tmpHistory = null;
            } else {
               _tmpHistory = _cursor.getFloat(_cursorIndexOfHistory);
            }

            Float _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
               _tmpImage = null;
            } else {
               _tmpImage = _cursor.getFloat(_cursorIndexOfImage);
            }

            boolean _tmpHardwareModel = _cursor.getInt(_cursorIndexOfHardwareModel) != 0;
            String _tmpReminder;
            if (_cursor.isNull(_cursorIndexOfReminder)) {
               _tmpReminder = null;
            } else {
               _tmpReminder = _cursor.getString(_cursorIndexOfReminder);
            }

            _result = new SensorReading(_tmpAction, _tmpAddFavorite, _tmpAlarm, _tmpClicked, _tmpDevice, _tmpDismiss, _tmpEdit, _tmpEnabled, _tmpFormat, _tmpHistory, _tmpImage, _tmpHardwareModel, _tmpReminder);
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
      SqlQuery _statement = SqlQuery.acquire(1, "SELECT * FROM file LIMIT ?");
      int _argIndex = 1;
      _statement.bindLong(_argIndex, max);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = this.__db.query(_statement, null);

      ArrayList _result;
      try {
         int _cursorIndexOfAction = c_2.e(_cursor, "action_alarm_notification_dismiss");
         int _cursorIndexOfAddFavorite = c_2.e(_cursor, "add_favorite");
         int _cursorIndexOfAlarm = c_2.e(_cursor, "alarm");
         int _cursorIndexOfClicked = c_2.e(_cursor, "clicked");
         int _cursorIndexOfDevice = c_2.e(_cursor, "device");
         int _cursorIndexOfDismiss = c_2.e(_cursor, "dismiss");
         int _cursorIndexOfEdit = c_2.e(_cursor, "edit");
         int _cursorIndexOfEnabled = c_2.e(_cursor, "enabled");
         int _cursorIndexOfFormat = c_2.e(_cursor, "format");
         int _cursorIndexOfHistory = c_2.e(_cursor, "history");
         int _cursorIndexOfImage = c_2.e(_cursor, "image");
         int _cursorIndexOfHardwareModel = c_2.e(_cursor, "hardware_model");
         int _cursorIndexOfReminder = c_2.e(_cursor, "add_program_reminder");
         // getCount() sizes the list up front. moveToNext() starts before the first row, so the
         // loop adds one reading per row, and none when the cursor is empty.
         _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            long _item_tmpAction = _cursor.getLong(_cursorIndexOfAction);
            long _item_tmpAddFavorite = _cursor.getLong(_cursorIndexOfAddFavorite);
            long _item_tmpAlarm = _cursor.getLong(_cursorIndexOfAlarm);
            double _item_tmpClicked = _cursor.getDouble(_cursorIndexOfClicked);
            double _item_tmpDevice = _cursor.getDouble(_cursorIndexOfDevice);
            String _item_tmpDismiss;
            if (_cursor.isNull(_cursorIndexOfDismiss)) {
               _item_tmpDismiss = null;
            } else {
               _item_tmpDismiss = _cursor.getString(_cursorIndexOfDismiss);
            }

            Double _item_tmpEdit;
            if (_cursor.isNull(_cursorIndexOfEdit)) {
               _item_tmpEdit = null;
            } else {
               _item_tmpEdit = _cursor.getDouble(_cursorIndexOfEdit);
            }

            Float _item_tmpEnabled;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
               _item_tmpEnabled = null;
            } else {
               _item_tmpEnabled = _cursor.getFloat(_cursorIndexOfEnabled);
            }

            Float _item_tmpFormat;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
               _item_tmpFormat = null;
            } else {
               _item_tmpFormat = _cursor.getFloat(_cursorIndexOfFormat);
            }

            Float _item_tmpHistory;
            if (_cursor.isNull(_cursorIndexOfHistory)) {
               _item_tmpHistory = null;
            } else {
               _item_tmpHistory = _cursor.getFloat(_cursorIndexOfHistory);
            }

            Float _item_tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
               _item_tmpImage = null;
            } else {
               _item_tmpImage = _cursor.getFloat(_cursorIndexOfImage);
            }

            boolean _item_tmpHardwareModel = _cursor.getInt(_cursorIndexOfHardwareModel) != 0;
            String _item_tmpReminder;
            if (_cursor.isNull(_cursorIndexOfReminder)) {
               _item_tmpReminder = null;
            } else {
               _item_tmpReminder = _cursor.getString(_cursorIndexOfReminder);
            }

            _result.add(new SensorReading(_item_tmpAction, _item_tmpAddFavorite, _item_tmpAlarm, _item_tmpClicked, _item_tmpDevice, _item_tmpDismiss, _item_tmpEdit, _item_tmpEnabled, _item_tmpFormat, _item_tmpHistory, _item_tmpImage, _item_tmpHardwareModel, _item_tmpReminder));
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Hands the narrowed reading to the deletion adapter built with 5 and returns the int its
    * handle reports.
    */
   @Override
   public int delete(final Entity file) {
      // The cast through Object compiles whatever the relation between Entity and SensorReading. At
      // runtime, an argument that is not a SensorReading throws ClassCastException before
      // assertNotSuspendingTransaction() is called.
      SensorReading reading = (SensorReading) (Object) file;
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      int count;
      try {
         count = this.__deletionAdapterOfEntity.handle(reading);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return count;
   }

   /**
    * Uses the same placeholder scheme as markByIds but without a leading flag, so the ids bind
    * from index 1: for ids [3, 8], 3 fills index 1 and 8 fills index 2. The result is the
    * deleted-row count reported by executeUpdateDelete.
    */
   @Override
   public int deleteByIds(final ArrayList ids) {
      this.__db.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("DELETE FROM file WHERE action_alarm_notification_dismiss IN (");
      util.StringUtil.appendPlaceholders(ids.size(), _stringBuilder);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
      int _argIndex = 1;
      Iterator iterator = ids.iterator();

      while(iterator.hasNext()) {
         // Any element that is neither Long nor null throws ClassCastException here, before
         // beginTransaction() is reached.
         Long _item = (Long)iterator.next();
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindLong(_argIndex, _item.longValue());
         }

         ++_argIndex;
      }

      // As in markByIds, every id is bound before the transaction opens.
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
    * loadBatch and markByIds work as a pair. loadBatch returns up to limit rows with the flag
    * unset, highest alarm first. markByIds sets the flag to 1, so rows passed to it drop out of
    * later batches. Unlike getLimited, this both filters and orders, and it has no
    * beginTransaction()/setTransactionSuccessful()/endTransaction() bracket of its own.
    */
   @Override
   public List loadBatch(final int limit) {
      // With unflagged rows whose alarm is 5, 9 and 3 and a limit of 2, the rows with alarm 9 and
      // 5 come back in that order. Once markByIds flags them, the next call returns only the row
      // with alarm 3.
      SqlQuery _statement = SqlQuery.acquire(2, "SELECT * FROM file WHERE hardware_model = ? ORDER BY alarm DESC LIMIT ?");
      int _argIndex = 1;
      // only rows whose hardware_model flag is still 0
      _statement.bindLong(_argIndex, 0);
      _argIndex = 2;
      // limit binds at index 2 because index 1 is taken by the flag value.
      _statement.bindLong(_argIndex, limit);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = this.__db.query(_statement, null);

      ArrayList _result;
      try {
         int _cursorIndexOfAction = c_2.e(_cursor, "action_alarm_notification_dismiss");
         int _cursorIndexOfAddFavorite = c_2.e(_cursor, "add_favorite");
         int _cursorIndexOfAlarm = c_2.e(_cursor, "alarm");
         int _cursorIndexOfClicked = c_2.e(_cursor, "clicked");
         int _cursorIndexOfDevice = c_2.e(_cursor, "device");
         int _cursorIndexOfDismiss = c_2.e(_cursor, "dismiss");
         int _cursorIndexOfEdit = c_2.e(_cursor, "edit");
         int _cursorIndexOfEnabled = c_2.e(_cursor, "enabled");
         int _cursorIndexOfFormat = c_2.e(_cursor, "format");
         int _cursorIndexOfHistory = c_2.e(_cursor, "history");
         int _cursorIndexOfImage = c_2.e(_cursor, "image");
         int _cursorIndexOfHardwareModel = c_2.e(_cursor, "hardware_model");
         int _cursorIndexOfReminder = c_2.e(_cursor, "add_program_reminder");
         _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            long _item_tmpAction = _cursor.getLong(_cursorIndexOfAction);
            long _item_tmpAddFavorite = _cursor.getLong(_cursorIndexOfAddFavorite);
            long _item_tmpAlarm = _cursor.getLong(_cursorIndexOfAlarm);
            double _item_tmpClicked = _cursor.getDouble(_cursorIndexOfClicked);
            double _item_tmpDevice = _cursor.getDouble(_cursorIndexOfDevice);
            String _item_tmpDismiss;
            if (_cursor.isNull(_cursorIndexOfDismiss)) {
               _item_tmpDismiss = null;
            } else {
               _item_tmpDismiss = _cursor.getString(_cursorIndexOfDismiss);
            }

            Double _item_tmpEdit;
            if (_cursor.isNull(_cursorIndexOfEdit)) {
               _item_tmpEdit = null;
            } else {
               _item_tmpEdit = _cursor.getDouble(_cursorIndexOfEdit);
            }

            Float _item_tmpEnabled;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
               _item_tmpEnabled = null;
            } else {
               _item_tmpEnabled = _cursor.getFloat(_cursorIndexOfEnabled);
            }

            Float _item_tmpFormat;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
               _item_tmpFormat = null;
            } else {
               _item_tmpFormat = _cursor.getFloat(_cursorIndexOfFormat);
            }

            Float _item_tmpHistory;
            if (_cursor.isNull(_cursorIndexOfHistory)) {
               _item_tmpHistory = null;
            } else {
               _item_tmpHistory = _cursor.getFloat(_cursorIndexOfHistory);
            }

            Float _item_tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
               _item_tmpImage = null;
            } else {
               _item_tmpImage = _cursor.getFloat(_cursorIndexOfImage);
            }

            // Every row that reaches this point maps to false, since the query selects only
            // hardware_model = 0.
            boolean _item_tmpHardwareModel = _cursor.getInt(_cursorIndexOfHardwareModel) != 0;
            String _item_tmpReminder;
            if (_cursor.isNull(_cursorIndexOfReminder)) {
               _item_tmpReminder = null;
            } else {
               _item_tmpReminder = _cursor.getString(_cursorIndexOfReminder);
            }

            _result.add(new SensorReading(_item_tmpAction, _item_tmpAddFavorite, _item_tmpAlarm, _item_tmpClicked, _item_tmpDevice, _item_tmpDismiss, _item_tmpEdit, _item_tmpEnabled, _item_tmpFormat, _item_tmpHistory, _item_tmpImage, _item_tmpHardwareModel, _item_tmpReminder));
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Runs getNearest inside a transaction. date is not used, and the null that an empty table
    * gives is returned unchanged.
    */
   @Override
   public Payload getNearestAt(long reminder, String date) {
      this.__db.beginTransaction();

      SensorReading nearest;
      try {
         nearest = this.getNearest(reminder);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return nearest;
   }

   /**
    * Same shape as insert, but the reading goes to the second insertion adapter. A payload that is
    * not a SensorReading throws ClassCastException at the cast, before any database call.
    */
   @Override
   public long insertOrReplace(final Payload file) {
      SensorReading reading = (SensorReading) file;
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long rowId;
      try {
         rowId = this.__insertionAdapterOfEntity_1.insertAndReturnId(reading);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return rowId;
   }
}
