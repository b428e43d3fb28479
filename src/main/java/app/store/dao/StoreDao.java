/*
 * Reads and writes rows of the store table through Room, building a StoreEntity from the thirteen
 * columns of each cursor row. Writes go through the insert and update adapters or through compiled
 * statements, each wrapped in begin, mark-successful and end transaction steps, so a thrown error
 * leaves nothing committed. Reads bind arguments to an SqlQuery, run it, map the rows, then close
 * the cursor and release the query in a finally block. findStore, findClosestStore and
 * findFirstStores only wrap another lookup in a transaction. setHardwareModelForAll writes
 * hardware_model as 1, while getRecentStores returns only rows where it is 0.
 */
package app.store.dao;

import app.db.EntityDeletionOrUpdateAdapter;
import app.db.EntityInsertAdapter;
import app.settings.db.SettingStatement;
import app.sync.model.Payload;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;
import database.SqlQuery;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;
import com.google.common.util.concurrent.c_2;
import app.db.InClause;

import util.StringUtil;
import dao.BaseDao;
import core.Entity;
import models.StoreEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every public method overrides a BaseDao member and runs against the single database handed to
 * the constructor.
 */
public final class StoreDao extends BaseDao {
   /**
    * Second insert adapter, used only by insertOrReplaceStore; insertAll and insertStore use
    * insertionAdapter instead.
    */
   public final EntityInsertAdapter insertOrReplaceAdapter;
   /**
    * Used by updateStore; its handle result is returned as the updated-row count.
    */
   public final EntityDeletionOrUpdateAdapter updateAdapter;
   /**
    * Shared statement with one long argument at index 1, acquired and released per call in
    * deleteById.
    */
   public final SettingStatement deleteByIdStatement;
   /**
    * Shared statement used by deleteByKey, bound the same way as deleteByIdStatement but built
    * with a different number.
    */
   public final SettingStatement deleteByKeyStatement;
   /**
    * Kept as the concrete database type because deleteAll and setHardwareModelForAll pass it to
    * InClause.begin and compile SQL on it directly.
    */
   public final TunesDatabase_Impl database;
   public final EntityInsertAdapter insertionAdapter;

   /**
    * All adapters and statements are created eagerly here, so a StoreDao is ready for any method
    * as soon as it is built.
    */
   public StoreDao(TunesDatabase_Impl database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertAdapter(database, 16);
      this.insertOrReplaceAdapter = new EntityInsertAdapter(database, 17);
      // Some adapters and statements are built without being kept.
      new EntityDeletionOrUpdateAdapter(database, 20);
      this.updateAdapter = new EntityDeletionOrUpdateAdapter(database, 21);
      new SettingStatement(database, 12);
      new SettingStatement(database, 13);
      this.deleteByIdStatement = new SettingStatement(database, 14);
      new SettingStatement(database, 15);
      new SettingStatement(database, 16);
      this.deleteByKeyStatement = new SettingStatement(database, 11);
   }

   /**
    * Inserts the whole list in one transaction, so either every row is committed or, if the
    * adapter throws part way, none are; the returned ids come from insertAndReturnIdsList.
    */
   @Override
   public final List insertAll(List stores) {
      RoomDatabase db = this.database;
      // Room's check that the call is not made from inside a suspending transaction; it runs
      // before beginTransaction so a misuse fails before anything is opened.
      db.assertNotSuspendingTransaction();
      db.beginTransaction();

      List<Long> result;
      try {
         result = this.insertionAdapter.insertAndReturnIdsList(stores);
         // Marking success before endTransaction is what commits; if insertAndReturnIdsList
         // throws, this line is skipped and endTransaction rolls back.
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }

      return result;
   }

   @Override
   public final int updateStore(Entity entity) {
      StoreEntity store = (StoreEntity)(Object)entity;
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      db.beginTransaction();

      int updated;
      try {
         // Returns the adapter's count of affected rows, 0 when no stored row matches the entity.
         updated = this.updateAdapter.handle(store);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }

      return updated;
   }

   @Override
   public final Payload findStore(int index, String key) {
      RoomDatabase db = this.database;
      db.beginTransaction();

      StoreEntity store;
      try {
         store = (StoreEntity)super.findStore(index, key);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }

      return store;
   }

   /**
    * Returns the single row whose action_alarm_notification_dismiss equals id, or null when none
    * matches.
    */
   @Override
   public final Payload getStoreById(long id) {
      // IN with one placeholder behaves as an equality test; the first argument to acquire is the
      // placeholder count and must match the binds below.
      SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM store WHERE action_alarm_notification_dismiss IN (?)");
      query.bindLong(1, id);
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      // Passing null as the second argument runs the query without a cancellation signal.
      Cursor cursor = db.query(query, null);

      StoreEntity store;
      try {
         // Each column index is taken once from the cursor before any row is read and reused
         // below; the same thirteen lookups and row mapping recur in getStores, getRecentStores
         // and findClosestByExternal, so a schema change must be made in all four.
         int idColumn = c_2.e(cursor, "action_alarm_notification_dismiss");
         int eventReminderColumn = c_2.e(cursor, "add_event_reminder");
         int bundleColumn = c_2.e(cursor, "bundle");
         int deleteColumn = c_2.e(cursor, "delete");
         int detailsColumn = c_2.e(cursor, "details");
         int dividersColumn = c_2.e(cursor, "dividers");
         int itemColumn = c_2.e(cursor, "item");
         int searchedColumn = c_2.e(cursor, "searched");
         int externalColumn = c_2.e(cursor, "external");
         int headlineColumn = c_2.e(cursor, "headline");
         int startedColumn = c_2.e(cursor, "started");
         int hardwareModelColumn = c_2.e(cursor, "hardware_model");
         int programReminderColumn = c_2.e(cursor, "add_program_reminder");
         // moveToFirst reads at most one row even if several share the id; on an empty result the
         // method returns null.
         if (cursor.moveToFirst()) {
            long storeId = cursor.getLong(idColumn);
            long eventReminder = cursor.getLong(eventReminderColumn);
            String bundle;
            // Nullable text and number columns are checked with isNull first so SQL NULL becomes
            // Java null rather than a default value.
            if (cursor.isNull(bundleColumn)) {
               bundle = null;
            } else {
               bundle = cursor.getString(bundleColumn);
            }

            String deleteValue;
            if (cursor.isNull(deleteColumn)) {
               deleteValue = null;
            } else {
               deleteValue = cursor.getString(deleteColumn);
            }

            Integer details;
            if (cursor.isNull(detailsColumn)) {
               details = null;
            } else {
               details = cursor.getInt(detailsColumn);
            }

            String dividers;
            if (cursor.isNull(dividersColumn)) {
               dividers = null;
            } else {
               dividers = cursor.getString(dividersColumn);
            }

            Long item;
            if (cursor.isNull(itemColumn)) {
               item = null;
            } else {
               item = cursor.getLong(itemColumn);
            }

            long searched = cursor.getLong(searchedColumn);
            long external = cursor.getLong(externalColumn);
            boolean headline;
            // Boolean columns are stored as integers; any nonzero value, not only 1, reads as
            // true.
            if (cursor.getInt(headlineColumn) != 0) {
               headline = true;
            } else {
               headline = false;
            }

            String started;
            if (cursor.isNull(startedColumn)) {
               started = null;
            } else {
               started = cursor.getString(startedColumn);
            }

            boolean hardwareModel;
            if (cursor.getInt(hardwareModelColumn) != 0) {
               hardwareModel = true;
            } else {
               hardwareModel = false;
            }

            String programReminder;
            if (cursor.isNull(programReminderColumn)) {
               programReminder = null;
            } else {
               programReminder = cursor.getString(programReminderColumn);
            }

            // Constructor argument order must follow the column order read above; swapping two
            // longs such as searched and external would compile but store them in the wrong
            // fields.
            store = new StoreEntity(storeId, eventReminder, bundle, deleteValue, details, dividers, item, searched, external, headline, started, hardwareModel, programReminder);
         } else {
            store = null;
         }
      } finally {
         // Runs even if mapping throws, so the cursor is always closed and the query returned to
         // its pool.
         cursor.close();
         query.release();
      }

      return store;
   }

   @Override
   public final Payload findClosestStore(long external, String key) {
      RoomDatabase db = this.database;
      db.beginTransaction();

      StoreEntity store;
      try {
         store = findClosestByExternal(external);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }

      return store;
   }

   @Override
   public final int deleteById(long id) {
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      SharedSQLiteStatement sharedStatement = this.deleteByIdStatement;
      // The statement is acquired before the transaction begins and released only after it ends,
      // so it cannot be handed to another caller while still executing.
      SupportSQLiteStatement statement = sharedStatement.acquire();
      statement.bindLong(1, id);
      db.beginTransaction();

      int deleted;
      try {
         deleted = statement.executeUpdateDelete();
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
         // Releasing in finally returns the statement to its shared pool even when
         // executeUpdateDelete throws.
         sharedStatement.release(statement);
      }

      return deleted;
   }

   @Override
   public final int deleteByKey(long key) {
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      SharedSQLiteStatement sharedStatement = this.deleteByKeyStatement;
      SupportSQLiteStatement statement = sharedStatement.acquire();
      statement.bindLong(1, key);
      db.beginTransaction();

      int deleted;
      try {
         deleted = statement.executeUpdateDelete();
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
         sharedStatement.release(statement);
      }

      return deleted;
   }

   @Override
   public final long insertStore(Payload payload) {
      StoreEntity store = (StoreEntity)payload;
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      db.beginTransaction();

      long rowId;
      try {
         rowId = this.insertionAdapter.insertAndReturnId(store);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }

      return rowId;
   }

   @Override
   public final List getStores(int limit) {
      SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM store LIMIT ?");
      query.bindLong(1, limit);
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      Cursor cursor = db.query(query, null);

      ArrayList stores;
      try {
         int idColumn = c_2.e(cursor, "action_alarm_notification_dismiss");
         int eventReminderColumn = c_2.e(cursor, "add_event_reminder");
         int bundleColumn = c_2.e(cursor, "bundle");
         int deleteColumn = c_2.e(cursor, "delete");
         int detailsColumn = c_2.e(cursor, "details");
         int dividersColumn = c_2.e(cursor, "dividers");
         int itemColumn = c_2.e(cursor, "item");
         int searchedColumn = c_2.e(cursor, "searched");
         int externalColumn = c_2.e(cursor, "external");
         int headlineColumn = c_2.e(cursor, "headline");
         int startedColumn = c_2.e(cursor, "started");
         int hardwareModelColumn = c_2.e(cursor, "hardware_model");
         int programReminderColumn = c_2.e(cursor, "add_program_reminder");
         // The list is sized from the cursor's row count, so it never needs to grow inside the
         // loop.
         stores = new ArrayList(cursor.getCount());

         // moveToNext starts before the first row, so every row is read exactly once and an empty
         // result leaves the list empty.
         while (cursor.moveToNext()) {
            long storeId = cursor.getLong(idColumn);
            long eventReminder = cursor.getLong(eventReminderColumn);
            String bundle;
            if (cursor.isNull(bundleColumn)) {
               bundle = null;
            } else {
               bundle = cursor.getString(bundleColumn);
            }

            String deleteValue;
            if (cursor.isNull(deleteColumn)) {
               deleteValue = null;
            } else {
               deleteValue = cursor.getString(deleteColumn);
            }

            Integer details;
            if (cursor.isNull(detailsColumn)) {
               details = null;
            } else {
               details = cursor.getInt(detailsColumn);
            }

            String dividers;
            if (cursor.isNull(dividersColumn)) {
               dividers = null;
            } else {
               dividers = cursor.getString(dividersColumn);
            }

            Long item;
            if (cursor.isNull(itemColumn)) {
               item = null;
            } else {
               item = cursor.getLong(itemColumn);
            }

            long searched = cursor.getLong(searchedColumn);
            long external = cursor.getLong(externalColumn);
            boolean headline;
            if (cursor.getInt(headlineColumn) != 0) {
               headline = true;
            } else {
               headline = false;
            }

            String started;
            if (cursor.isNull(startedColumn)) {
               started = null;
            } else {
               started = cursor.getString(startedColumn);
            }

            boolean hardwareModel;
            if (cursor.getInt(hardwareModelColumn) != 0) {
               hardwareModel = true;
            } else {
               hardwareModel = false;
            }

            String programReminder;
            if (cursor.isNull(programReminderColumn)) {
               programReminder = null;
            } else {
               programReminder = cursor.getString(programReminderColumn);
            }

            stores.add(new StoreEntity(storeId, eventReminder, bundle, deleteValue, details, dividers, item, searched, external, headline, started, hardwareModel, programReminder));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return stores;
   }

   @Override
   public final List getRecentStores(int limit) {
      SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM store WHERE hardware_model = ? ORDER BY external DESC LIMIT ?");
      // Binding 0 keeps out every row setHardwareModelForAll has marked with 1.
      query.bindLong(1, 0L);
      // Two placeholders are declared in acquire, so the limit goes at index 2 after the
      // hardware_model value.
      query.bindLong(2, limit);
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      Cursor cursor = db.query(query, null);

      ArrayList stores;
      try {
         int idColumn = c_2.e(cursor, "action_alarm_notification_dismiss");
         int eventReminderColumn = c_2.e(cursor, "add_event_reminder");
         int bundleColumn = c_2.e(cursor, "bundle");
         int deleteColumn = c_2.e(cursor, "delete");
         int detailsColumn = c_2.e(cursor, "details");
         int dividersColumn = c_2.e(cursor, "dividers");
         int itemColumn = c_2.e(cursor, "item");
         int searchedColumn = c_2.e(cursor, "searched");
         int externalColumn = c_2.e(cursor, "external");
         int headlineColumn = c_2.e(cursor, "headline");
         int startedColumn = c_2.e(cursor, "started");
         int hardwareModelColumn = c_2.e(cursor, "hardware_model");
         int programReminderColumn = c_2.e(cursor, "add_program_reminder");
         stores = new ArrayList(cursor.getCount());

         while (cursor.moveToNext()) {
            long storeId = cursor.getLong(idColumn);
            long eventReminder = cursor.getLong(eventReminderColumn);
            String bundle;
            if (cursor.isNull(bundleColumn)) {
               bundle = null;
            } else {
               bundle = cursor.getString(bundleColumn);
            }

            String deleteValue;
            if (cursor.isNull(deleteColumn)) {
               deleteValue = null;
            } else {
               deleteValue = cursor.getString(deleteColumn);
            }

            Integer details;
            if (cursor.isNull(detailsColumn)) {
               details = null;
            } else {
               details = cursor.getInt(detailsColumn);
            }

            String dividers;
            if (cursor.isNull(dividersColumn)) {
               dividers = null;
            } else {
               dividers = cursor.getString(dividersColumn);
            }

            Long item;
            if (cursor.isNull(itemColumn)) {
               item = null;
            } else {
               item = cursor.getLong(itemColumn);
            }

            long searched = cursor.getLong(searchedColumn);
            long external = cursor.getLong(externalColumn);
            boolean headline;
            if (cursor.getInt(headlineColumn) != 0) {
               headline = true;
            } else {
               headline = false;
            }

            String started;
            if (cursor.isNull(startedColumn)) {
               started = null;
            } else {
               started = cursor.getString(startedColumn);
            }

            boolean hardwareModel;
            if (cursor.getInt(hardwareModelColumn) != 0) {
               hardwareModel = true;
            } else {
               hardwareModel = false;
            }

            String programReminder;
            if (cursor.isNull(programReminderColumn)) {
               programReminder = null;
            } else {
               programReminder = cursor.getString(programReminderColumn);
            }

            stores.add(new StoreEntity(storeId, eventReminder, bundle, deleteValue, details, dividers, item, searched, external, headline, started, hardwareModel, programReminder));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return stores;
   }

   @Override
   public final List findFirstStores(int index, String key) {
      RoomDatabase db = this.database;
      db.beginTransaction();

      List stores;
      try {
         stores = getStores(1);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }

      return stores;
   }

   @Override
   public final int deleteAll(ArrayList ids) {
      TunesDatabase_Impl db = this.database;
      // The IN list is built per call because its length depends on ids.size(); with three ids the
      // finished SQL ends in three placeholders and one closing bracket.
      StringBuilder sql = InClause.begin(db, "DELETE FROM store WHERE action_alarm_notification_dismiss IN (");
      StringUtil.appendPlaceholders(ids.size(), sql);
      sql.append(")");
      SupportSQLiteStatement statement = db.compileStatement(sql.toString());
      Iterator iterator = ids.iterator();

      int argIndex;
      Long id;
      // Bind indices start at 1 and follow list order, so the nth id fills the nth placeholder.
      for (argIndex = 1; iterator.hasNext(); ++argIndex) {
         id = (Long)iterator.next();
         if (id == null) {
            // A null id binds SQL NULL, which no IN comparison matches, so that slot removes
            // nothing.
            statement.bindNull(argIndex);
         } else {
            statement.bindLong(argIndex, id);
         }
      }

      // The statement is compiled and bound outside the transaction; only the execution is inside
      // it.
      db.beginTransaction();

      int deleted;
      try {
         deleted = statement.executeUpdateDelete();
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }

      return deleted;
   }

   @Override
   public final StoreEntity findClosestByExternal(long external) {
      // Ordering by absolute distance finds the nearest row in either direction: for rows with
      // external 100, 140 and 200 and a target of 150 the distances are 50, 10 and 50, so the row
      // with 140 is chosen. Among equal distances the query fixes no order.
      SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM store ORDER BY ABS(external - ?) ASC LIMIT 1");
      query.bindLong(1, external);
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      Cursor cursor = db.query(query, null);

      StoreEntity store;
      try {
         int idColumn = c_2.e(cursor, "action_alarm_notification_dismiss");
         int eventReminderColumn = c_2.e(cursor, "add_event_reminder");
         int bundleColumn = c_2.e(cursor, "bundle");
         int deleteColumn = c_2.e(cursor, "delete");
         int detailsColumn = c_2.e(cursor, "details");
         int dividersColumn = c_2.e(cursor, "dividers");
         int itemColumn = c_2.e(cursor, "item");
         int searchedColumn = c_2.e(cursor, "searched");
         int externalColumn = c_2.e(cursor, "external");
         int headlineColumn = c_2.e(cursor, "headline");
         int startedColumn = c_2.e(cursor, "started");
         int hardwareModelColumn = c_2.e(cursor, "hardware_model");
         int programReminderColumn = c_2.e(cursor, "add_program_reminder");
         if (cursor.moveToFirst()) {
            long storeId = cursor.getLong(idColumn);
            long eventReminder = cursor.getLong(eventReminderColumn);
            String bundle;
            if (cursor.isNull(bundleColumn)) {
               bundle = null;
            } else {
               bundle = cursor.getString(bundleColumn);
            }

            String deleteValue;
            if (cursor.isNull(deleteColumn)) {
               deleteValue = null;
            } else {
               deleteValue = cursor.getString(deleteColumn);
            }

            Integer details;
            if (cursor.isNull(detailsColumn)) {
               details = null;
            } else {
               details = cursor.getInt(detailsColumn);
            }

            String dividers;
            if (cursor.isNull(dividersColumn)) {
               dividers = null;
            } else {
               dividers = cursor.getString(dividersColumn);
            }

            Long item;
            if (cursor.isNull(itemColumn)) {
               item = null;
            } else {
               item = cursor.getLong(itemColumn);
            }

            long searched = cursor.getLong(searchedColumn);
            // Named apart from the external parameter so the row's value, not the search target,
            // goes into the entity.
            long storeExternal = cursor.getLong(externalColumn);
            boolean headline;
            if (cursor.getInt(headlineColumn) != 0) {
               headline = true;
            } else {
               headline = false;
            }

            String started;
            if (cursor.isNull(startedColumn)) {
               started = null;
            } else {
               started = cursor.getString(startedColumn);
            }

            boolean hardwareModel;
            if (cursor.getInt(hardwareModelColumn) != 0) {
               hardwareModel = true;
            } else {
               hardwareModel = false;
            }

            String programReminder;
            if (cursor.isNull(programReminderColumn)) {
               programReminder = null;
            } else {
               programReminder = cursor.getString(programReminderColumn);
            }

            store = new StoreEntity(storeId, eventReminder, bundle, deleteValue, details, dividers, item, searched, storeExternal, headline, started, hardwareModel, programReminder);
         } else {
            store = null;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return store;
   }

   @Override
   public final long insertOrReplaceStore(Payload payload) {
      StoreEntity store = (StoreEntity)payload;
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      db.beginTransaction();

      long rowId;
      try {
         rowId = this.insertOrReplaceAdapter.insertAndReturnId(store);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }

      return rowId;
   }

   @Override
   public final int setHardwareModelForAll(ArrayList ids) {
      TunesDatabase_Impl db = this.database;
      StringBuilder sql = InClause.begin(db, "UPDATE store SET hardware_model = ? WHERE action_alarm_notification_dismiss in (");
      StringUtil.appendPlaceholders(ids.size(), sql);
      sql.append(")");
      SupportSQLiteStatement statement = db.compileStatement(sql.toString());
      // Index 1 holds the new hardware_model value because its placeholder comes before the IN
      // list in the SQL.
      statement.bindLong(1, 1L);
      Iterator iterator = ids.iterator();

      // Ids are bound after the hardware_model argument.
      int argIndex;
      Long id;
      // Starting at 2 matches the extra leading argument: with two ids the binds go to indices 2
      // and 3.
      for (argIndex = 2; iterator.hasNext(); ++argIndex) {
         id = (Long)iterator.next();
         if (id == null) {
            // As in deleteAll, a null id matches no row and so changes nothing.
            statement.bindNull(argIndex);
         } else {
            statement.bindLong(argIndex, id);
         }
      }

      db.beginTransaction();

      int updated;
      try {
         // Runs the update inside the transaction; if it throws, endTransaction rolls it back and
         // no count is returned.
         updated = statement.executeUpdateDelete();
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }

      return updated;
   }
}
