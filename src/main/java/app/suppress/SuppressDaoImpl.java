/*
 * Reads and writes rows of the suppress table through the Room database passed to the constructor.
 * Query methods bind their parameters into an SqlQuery, check they are off the main thread, and
 * map each cursor row into a SuppressEntity. While mapping, they convert the breach_report and
 * image_id integers through their converters and turn hardware_model from 0 or non-zero into a
 * boolean. Each write runs inside its own transaction, which is marked successful only after the
 * statement returns, so a thrown error rolls the change back. Inserts go through two
 * SuppressInsertAdapter instances: one skips conflicting rows and the other replaces them.
 * findByHardwareModel and setHardwareModelForActions work as a pair: rows flagged by the latter
 * stop matching the former.
 */
package app.suppress;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;
import com.google.common.util.concurrent.c_2;
import app.db.InClause;

import converter.BreachReportConverter;

import dao.BaseDao;

import app.sync.model.Payload;

import androidx.room.RoomDatabase;
import database.SqlQuery;

import app.db.EntityDeletionOrUpdateAdapter;

import core.Entity;

import converters.EnumConverter;

import model.BreachReport;
import model.ImageType;
import model.SuppressEntity;


import app.dub.dao.SequenceDeleteAdapter;

import statements.IndexedStatement;

import util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SuppressDaoImpl extends BaseDao {
   /**
    * Generated Room database; every statement is compiled against it and every transaction here is
    * opened on it.
    */
   public final TunesDatabase_Impl database;
   /**
    * Mode 0 adapter, so a conflicting insert is skipped rather than failing.
    */
   public final SuppressInsertAdapter insertAdapter;
   /**
    * Mode 1 adapter, so a conflicting insert replaces the existing row.
    */
   public final SuppressInsertAdapter replaceAdapter;
   /**
    * Used only by update(); the count its handle call returns is passed straight back to the
    * caller.
    */
   public final SequenceDeleteAdapter updateAdapter;
   /**
    * Shared statement behind deleteByAction; each call acquires it and must release it so that
    * later calls can acquire it again.
    */
   public final IndexedStatement deleteByActionStatement;
   public final IndexedStatement deleteByGenreStatement;
   public final BreachReportConverter breachReportConverter = new BreachReportConverter(3);
   public final EnumConverter imageTypeConverter = new EnumConverter(0);

   public SuppressDaoImpl(TunesDatabase_Impl database) {
      this.database = database;
      this.insertAdapter = new SuppressInsertAdapter(this, database, 0);
      this.replaceAdapter = new SuppressInsertAdapter(this, database, 1);
      new EntityDeletionOrUpdateAdapter(database, 10);
      this.updateAdapter = new SequenceDeleteAdapter(this, database, 3);
      new IndexedStatement(database, 25);
      new IndexedStatement(database, 26);
      this.deleteByActionStatement = new IndexedStatement(database, 27);
      new IndexedStatement(database, 28);
      new IndexedStatement(database, 29);
      this.deleteByGenreStatement = new IndexedStatement(database, 24);
   }

   /**
    * Binds action as the only parameter of the shared statement and returns the number of rows
    * that executeUpdateDelete reports changed. The transaction commits only if execution returns
    * normally.
    */
   @Override
   public final int deleteByAction(long action) {
      RoomDatabase database = this.database;
      // Throws when called on the main thread, before any statement is acquired or transaction
      // opened.
      database.assertNotMainThread();
      SharedSQLiteStatement shared = this.deleteByActionStatement;
      SupportSQLiteStatement statement = shared.acquire();
      statement.bindLong(1, action);
      database.beginTransaction();

      int count;
      try {
         count = statement.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         // If executeUpdateDelete threw, setTransactionSuccessful was skipped, so ending the
         // transaction here rolls the delete back.
         database.endTransaction();
         // Release happens in finally so the shared statement is handed back even when the delete
         // fails.
         shared.release(statement);
      }

      return count;
   }

   /**
    * Same flow as deleteByAction, but on deleteByGenreStatement, with genre bound as its only
    * parameter.
    */
   @Override
   public final int deleteByGenre(long genre) {
      RoomDatabase database = this.database;
      database.assertNotMainThread();
      SharedSQLiteStatement shared = this.deleteByGenreStatement;
      SupportSQLiteStatement statement = shared.acquire();
      statement.bindLong(1, genre);
      database.beginTransaction();

      int count;
      try {
         count = statement.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         shared.release(statement);
      }

      return count;
   }

   /**
    * Runs the inherited findOne inside a transaction and casts its result to SuppressEntity. A
    * null result passes through unchanged; a result of any other type throws ClassCastException.
    */
   @Override
   public final Payload findOne(int image, String origin) {
      RoomDatabase database = this.database;
      database.beginTransaction();

      SuppressEntity entity;
      try {
         entity = (SuppressEntity)super.findOne(image, origin);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return entity;
   }

   /**
    * Despite the list type, at most one row comes back: the row matching origin and image_id with
    * the largest add_event_reminder. A null origin binds NULL, and since SQL's = never matches
    * NULL, that call returns an empty list.
    */
   @Override
   public final List findAllByOriginAndImage(int image, String origin) {
      SqlQuery query = SqlQuery.acquire(3, "SELECT * FROM suppress WHERE filter_selected_origin = ? AND image_id = ? ORDER BY add_event_reminder DESC LIMIT ?");
      if (origin == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, origin);
      }

      query.bindLong(2, (long)image);
      // only the most recent row is requested
      query.bindLong(3, 1L);
      RoomDatabase database = this.database;
      database.assertNotMainThread();
      Cursor cursor = database.query(query, null);

      ArrayList list;
      try {
         int actionIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
         int originIndex = c_2.e(cursor, "filter_selected_origin");
         int genreIndex = c_2.e(cursor, "genre_id");
         int breachReportIndex = c_2.e(cursor, "breach_report");
         int eventReminderIndex = c_2.e(cursor, "add_event_reminder");
         int programReminderIndex = c_2.e(cursor, "add_program_reminder");
         int hardwareModelIndex = c_2.e(cursor, "hardware_model");
         int imageTypeIndex = c_2.e(cursor, "image_id");
         // Capacity comes from the cursor's row count; when nothing matches, the result is an
         // empty list, not null.
         list = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            long action = cursor.getLong(actionIndex);
            String rowOrigin;
            // filter_selected_origin and add_program_reminder are the nullable text columns, so
            // both are checked with isNull before being read.
            if (cursor.isNull(originIndex)) {
               rowOrigin = null;
            } else {
               rowOrigin = cursor.getString(originIndex);
            }

            long genre = cursor.getLong(genreIndex);
            int breachReportCode = cursor.getInt(breachReportIndex);
            BreachReport breachReport = BreachReportConverter.toBreachReport(breachReportCode);
            long eventReminder = cursor.getLong(eventReminderIndex);
            String programReminder;
            if (cursor.isNull(programReminderIndex)) {
               programReminder = null;
            } else {
               programReminder = cursor.getString(programReminderIndex);
            }

            // SuppressInsertAdapter stores this flag as 1 or 0; any non-zero value read back maps
            // to true.
            boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
            int imageTypeCode = cursor.getInt(imageTypeIndex);
            ImageType imageType = EnumConverter.toImageType(imageTypeCode);
            list.add(new SuppressEntity(action, rowOrigin, genre, breachReport, eventReminder, programReminder, hardwareModel, imageType));
         }
      } finally {
         // Closing and releasing in finally returns the acquired SqlQuery even when mapping a row
         // throws.
         cursor.close();
         query.release();
      }

      return list;
   }

   /**
    * Picks the row with the given origin whose genre_id is closest to genre. With genre 10 and
    * rows at 7 and 14, the distances are 3 and 4, so the row at 7 is returned. Returns null when
    * no row has that origin, and always when origin is null, because = never matches NULL.
    */
   @Override
   public final Payload findNearestByOrigin(long genre, String origin) {
      SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM suppress WHERE filter_selected_origin = ? ORDER BY ABS(genre_id - ?) ASC LIMIT 1");
      if (origin == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, origin);
      }

      query.bindLong(2, genre);
      RoomDatabase database = this.database;
      database.assertNotMainThread();
      SuppressEntity entity = null;
      Cursor cursor = database.query(query, null);

      try {
         int actionIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
         int originIndex = c_2.e(cursor, "filter_selected_origin");
         int genreIndex = c_2.e(cursor, "genre_id");
         int breachReportIndex = c_2.e(cursor, "breach_report");
         int eventReminderIndex = c_2.e(cursor, "add_event_reminder");
         int programReminderIndex = c_2.e(cursor, "add_program_reminder");
         int hardwareModelIndex = c_2.e(cursor, "hardware_model");
         int imageTypeIndex = c_2.e(cursor, "image_id");
         // Only the first row is mapped; entity stays null for an empty result.
         if (cursor.moveToFirst()) {
            long action = cursor.getLong(actionIndex);
            String rowOrigin;
            if (cursor.isNull(originIndex)) {
               rowOrigin = null;
            } else {
               rowOrigin = cursor.getString(originIndex);
            }

            long rowGenre = cursor.getLong(genreIndex);
            int breachReportCode = cursor.getInt(breachReportIndex);
            BreachReport breachReport = BreachReportConverter.toBreachReport(breachReportCode);
            long eventReminder = cursor.getLong(eventReminderIndex);
            String programReminder;
            if (cursor.isNull(programReminderIndex)) {
               programReminder = null;
            } else {
               programReminder = cursor.getString(programReminderIndex);
            }

            boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
            int imageTypeCode = cursor.getInt(imageTypeIndex);
            ImageType imageType = EnumConverter.toImageType(imageTypeCode);
            entity = new SuppressEntity(action, rowOrigin, rowGenre, breachReport, eventReminder, programReminder, hardwareModel, imageType);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return entity;
   }

   /**
    * Same closest-genre_id search as findNearestByOrigin, but across every origin. Returns null
    * only when the table is empty.
    */
   @Override
   public final Payload findNearestGenre(long genre) {
      SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM suppress ORDER BY ABS(genre_id - ?) ASC LIMIT 1");
      query.bindLong(1, genre);
      RoomDatabase database = this.database;
      database.assertNotMainThread();
      SuppressEntity entity = null;
      Cursor cursor = database.query(query, null);

      try {
         int actionIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
         int originIndex = c_2.e(cursor, "filter_selected_origin");
         int genreIndex = c_2.e(cursor, "genre_id");
         int breachReportIndex = c_2.e(cursor, "breach_report");
         int eventReminderIndex = c_2.e(cursor, "add_event_reminder");
         int programReminderIndex = c_2.e(cursor, "add_program_reminder");
         int hardwareModelIndex = c_2.e(cursor, "hardware_model");
         int imageTypeIndex = c_2.e(cursor, "image_id");
         if (cursor.moveToFirst()) {
            long action = cursor.getLong(actionIndex);
            String origin;
            if (cursor.isNull(originIndex)) {
               origin = null;
            } else {
               origin = cursor.getString(originIndex);
            }

            long rowGenre = cursor.getLong(genreIndex);
            int breachReportCode = cursor.getInt(breachReportIndex);
            BreachReport breachReport = BreachReportConverter.toBreachReport(breachReportCode);
            long eventReminder = cursor.getLong(eventReminderIndex);
            String programReminder;
            if (cursor.isNull(programReminderIndex)) {
               programReminder = null;
            } else {
               programReminder = cursor.getString(programReminderIndex);
            }

            boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
            int imageTypeCode = cursor.getInt(imageTypeIndex);
            ImageType imageType = EnumConverter.toImageType(imageTypeCode);
            entity = new SuppressEntity(action, origin, rowGenre, breachReport, eventReminder, programReminder, hardwareModel, imageType);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return entity;
   }

   /**
    * The IN list holds one bound value, so this is an equality match on
    * action_alarm_notification_dismiss. Only the first matching row is mapped; null comes back
    * when none match.
    */
   @Override
   public final Payload findByAction(long action) {
      SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM suppress WHERE action_alarm_notification_dismiss IN (?)");
      query.bindLong(1, action);
      RoomDatabase database = this.database;
      database.assertNotMainThread();
      SuppressEntity entity = null;
      Cursor cursor = database.query(query, null);

      try {
         int actionIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
         int originIndex = c_2.e(cursor, "filter_selected_origin");
         int genreIndex = c_2.e(cursor, "genre_id");
         int breachReportIndex = c_2.e(cursor, "breach_report");
         int eventReminderIndex = c_2.e(cursor, "add_event_reminder");
         int programReminderIndex = c_2.e(cursor, "add_program_reminder");
         int hardwareModelIndex = c_2.e(cursor, "hardware_model");
         int imageTypeIndex = c_2.e(cursor, "image_id");
         if (cursor.moveToFirst()) {
            long rowAction = cursor.getLong(actionIndex);
            String origin;
            if (cursor.isNull(originIndex)) {
               origin = null;
            } else {
               origin = cursor.getString(originIndex);
            }

            long genre = cursor.getLong(genreIndex);
            int breachReportCode = cursor.getInt(breachReportIndex);
            BreachReport breachReport = BreachReportConverter.toBreachReport(breachReportCode);
            long eventReminder = cursor.getLong(eventReminderIndex);
            String programReminder;
            if (cursor.isNull(programReminderIndex)) {
               programReminder = null;
            } else {
               programReminder = cursor.getString(programReminderIndex);
            }

            boolean hardwareModel;
            if (cursor.getInt(hardwareModelIndex) != 0) {
               hardwareModel = true;
            } else {
               hardwareModel = false;
            }

            int imageTypeCode = cursor.getInt(imageTypeIndex);
            ImageType imageType = EnumConverter.toImageType(imageTypeCode);
            entity = new SuppressEntity(rowAction, origin, genre, breachReport, eventReminder, programReminder, hardwareModel, imageType);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return entity;
   }

   /**
    * Returns up to limit rows, newest add_event_reminder first; for example, limit 3 over five
    * rows gives the rows with the three largest values. SQLite treats a negative LIMIT as no cap,
    * so then every row comes back.
    */
   @Override
   public final List findLatest(int limit) {
      SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM suppress ORDER BY add_event_reminder DESC LIMIT ?");
      query.bindLong(1, (long)limit);
      RoomDatabase database = this.database;
      database.assertNotMainThread();
      Cursor cursor = database.query(query, null);

      ArrayList list;
      try {
         int actionIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
         int originIndex = c_2.e(cursor, "filter_selected_origin");
         int genreIndex = c_2.e(cursor, "genre_id");
         int breachReportIndex = c_2.e(cursor, "breach_report");
         int eventReminderIndex = c_2.e(cursor, "add_event_reminder");
         int programReminderIndex = c_2.e(cursor, "add_program_reminder");
         int hardwareModelIndex = c_2.e(cursor, "hardware_model");
         int imageTypeIndex = c_2.e(cursor, "image_id");
         list = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            long action = cursor.getLong(actionIndex);
            String origin;
            if (cursor.isNull(originIndex)) {
               origin = null;
            } else {
               origin = cursor.getString(originIndex);
            }

            long genre = cursor.getLong(genreIndex);
            int breachReportCode = cursor.getInt(breachReportIndex);
            BreachReport breachReport = BreachReportConverter.toBreachReport(breachReportCode);
            long eventReminder = cursor.getLong(eventReminderIndex);
            String programReminder;
            if (cursor.isNull(programReminderIndex)) {
               programReminder = null;
            } else {
               programReminder = cursor.getString(programReminderIndex);
            }

            boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
            int imageTypeCode = cursor.getInt(imageTypeIndex);
            ImageType imageType = EnumConverter.toImageType(imageTypeCode);
            list.add(new SuppressEntity(action, origin, genre, breachReport, eventReminder, programReminder, hardwareModel, imageType));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return list;
   }

   /**
    * Despite taking only a limit, this always filters on hardware_model = 0 and returns up to
    * limit unflagged rows, newest add_event_reminder first. Rows marked by
    * setHardwareModelForActions are excluded.
    */
   @Override
   public final List findByHardwareModel(int limit) {
      SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM suppress WHERE hardware_model = ? ORDER BY add_event_reminder DESC LIMIT ?");
      query.bindLong(1, 0L);
      query.bindLong(2, (long)limit);
      RoomDatabase database = this.database;
      database.assertNotMainThread();
      Cursor cursor = database.query(query, null);

      ArrayList list;
      try {
         int actionIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
         int originIndex = c_2.e(cursor, "filter_selected_origin");
         int genreIndex = c_2.e(cursor, "genre_id");
         int breachReportIndex = c_2.e(cursor, "breach_report");
         int eventReminderIndex = c_2.e(cursor, "add_event_reminder");
         int programReminderIndex = c_2.e(cursor, "add_program_reminder");
         int hardwareModelIndex = c_2.e(cursor, "hardware_model");
         int imageTypeIndex = c_2.e(cursor, "image_id");
         list = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            long action = cursor.getLong(actionIndex);
            String origin;
            if (cursor.isNull(originIndex)) {
               origin = null;
            } else {
               origin = cursor.getString(originIndex);
            }

            long genre = cursor.getLong(genreIndex);
            int breachReportCode = cursor.getInt(breachReportIndex);
            BreachReport breachReport = BreachReportConverter.toBreachReport(breachReportCode);
            long eventReminder = cursor.getLong(eventReminderIndex);
            String programReminder;
            if (cursor.isNull(programReminderIndex)) {
               programReminder = null;
            } else {
               programReminder = cursor.getString(programReminderIndex);
            }

            boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
            int imageTypeCode = cursor.getInt(imageTypeIndex);
            ImageType imageType = EnumConverter.toImageType(imageTypeCode);
            list.add(new SuppressEntity(action, origin, genre, breachReport, eventReminder, programReminder, hardwareModel, imageType));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return list;
   }

   /**
    * Inserts every item through the skip-on-conflict adapter inside one transaction, so a thrown
    * error part way through rolls back the whole batch. Ids come back in item order, with -1 for
    * any row skipped by a conflict.
    */
   @Override
   public final List insertAll(List items) {
      RoomDatabase database = this.database;
      database.assertNotMainThread();
      database.beginTransaction();

      List<Long> result;
      try {
         result = this.insertAdapter.insertAndReturnIdsList(items);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return result;
   }

   /**
    * The cast throws ClassCastException for any Payload that is not a SuppressEntity. Returns the
    * new row id, or -1 when OR IGNORE skipped the row.
    */
   @Override
   public final long insert(Payload item) {
      SuppressEntity entity = (SuppressEntity)item;
      RoomDatabase database = this.database;
      database.assertNotMainThread();
      database.beginTransaction();

      long id;
      try {
         id = this.insertAdapter.insertAndReturnId(entity);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return id;
   }

   /**
    * Same as insert but through the OR REPLACE adapter, so a conflicting row is removed and the
    * new one written in its place.
    */
   @Override
   public final long replace(Payload item) {
      SuppressEntity entity = (SuppressEntity)item;
      RoomDatabase database = this.database;
      database.assertNotMainThread();
      database.beginTransaction();

      long id;
      try {
         id = this.replaceAdapter.insertAndReturnId(entity);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return id;
   }

   /**
    * Builds the IN list at run time with one placeholder per element and binds elements in order
    * from parameter 1. For example, [4, null, 9] binds 4, NULL and 9 to parameters 1 to 3. A NULL
    * entry never matches a row. Returns the number of rows deleted.
    */
   @Override
   public final int deleteAllByAction(ArrayList actions) {
      TunesDatabase_Impl database = this.database;
      StringBuilder builder = InClause.begin(database, "DELETE FROM suppress WHERE action_alarm_notification_dismiss IN (");
      StringUtil.appendPlaceholders(actions.size(), builder);
      builder.append(")");
      SupportSQLiteStatement statement = database.compileStatement(builder.toString());
      Iterator iterator = actions.iterator();
      int index = 1;

      while(iterator.hasNext()) {
         Long action = (Long)iterator.next();
         if (action == null) {
            statement.bindNull(index);
         } else {
            statement.bindLong(index, action.longValue());
         }

         // The index advances for null elements too, keeping every value aligned with its
         // placeholder.
         ++index;
      }

      // The transaction is opened only after binding, so it covers execution alone.
      database.beginTransaction();

      int count;
      try {
         count = statement.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return count;
   }

   /**
    * The cast through Object lets an Entity argument be treated as SuppressEntity; a different
    * runtime type throws ClassCastException. The update runs and commits in its own transaction.
    */
   @Override
   public final int update(Entity item) {
      SuppressEntity entity = (SuppressEntity)(Object)item;
      RoomDatabase database = this.database;
      database.assertNotMainThread();
      database.beginTransaction();

      int count;
      try {
         count = this.updateAdapter.handle(entity);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return count;
   }

   /**
    * Sets hardware_model to 1 for the listed actions. Parameter 1 holds the flag value, so ids are
    * bound from index 2; for example, actions [5, 9] fill parameters 1, 2 and 3 with 1, 5 and 9.
    * Returns the number of rows updated.
    */
   @Override
   public final int setHardwareModelForActions(ArrayList actions) {
      TunesDatabase_Impl database = this.database;
      StringBuilder builder = InClause.begin(database, "UPDATE suppress SET hardware_model = ? WHERE action_alarm_notification_dismiss in (");
      StringUtil.appendPlaceholders(actions.size(), builder);
      builder.append(")");
      SupportSQLiteStatement statement = database.compileStatement(builder.toString());
      statement.bindLong(1, 1L);
      int index = 2;
      Iterator iterator = actions.iterator();

      while(iterator.hasNext()) {
         Long action = (Long)iterator.next();
         if (action == null) {
            statement.bindNull(index);
         } else {
            statement.bindLong(index, action.longValue());
         }

         ++index;
      }

      database.beginTransaction();

      int count;
      try {
         count = statement.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

      return count;
   }
}
