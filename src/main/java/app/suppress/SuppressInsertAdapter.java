/*
 * Gives Room's insertion adapter the SQL and parameter bindings for suppress rows, in one of two
 * modes fixed at construction. createQuery picks the conflict clause, and bind fills the eight
 * parameters in the column order that SQL lists, so the two must change together. Both modes bind
 * the same values in the same order; only the conflict clause differs.
 */
package app.suppress;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;

import androidx.room.EntityInsertionAdapter;

import model.SuppressEntity;

public final class SuppressInsertAdapter extends EntityInsertionAdapter {
   // 0 inserts with INSERT OR IGNORE, any other value with INSERT OR REPLACE
   public final int mode;
   public final SuppressDaoImpl dao;

   public SuppressInsertAdapter(SuppressDaoImpl dao, TunesDatabase_Impl database, int mode) {
      super(database);
      this.mode = mode;
      this.dao = dao;
   }

   /**
    * nullif(?, 0) writes an action of 0 as NULL and any other action as given.
    */
   @Override
   public final String createQuery() {
      switch(this.mode) {
      case 0:
         return "INSERT OR IGNORE INTO `suppress` (`action_alarm_notification_dismiss`,`filter_selected_origin`,`genre_id`,`breach_report`,`add_event_reminder`,`add_program_reminder`,`hardware_model`,`image_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      default:
         return "INSERT OR REPLACE INTO `suppress` (`action_alarm_notification_dismiss`,`filter_selected_origin`,`genre_id`,`breach_report`,`add_event_reminder`,`add_program_reminder`,`hardware_model`,`image_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }
   }

   /**
    * Parameter order matches the column list in createQuery: action, origin, genre, breach report
    * code, event reminder, program reminder, hardware flag, image type code. A null breachReport
    * or imageType throws NullPointerException here.
    */
   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      int mode = this.mode;
      SuppressEntity entity = (SuppressEntity)item;
      long action = entity.action;
      switch(mode) {
      case 0:
         statement.bindLong(1, action);
         String origin = entity.origin;
         if (origin == null) {
            statement.bindNull(2);
         } else {
            statement.bindString(2, origin);
         }

         statement.bindLong(3, entity.genre);
         statement.bindLong(4, (long)entity.breachReport.code);
         statement.bindLong(5, entity.eventReminder);
         origin = entity.programReminder;
         if (origin == null) {
            statement.bindNull(6);
         } else {
            statement.bindString(6, origin);
         }

         // The boolean is stored as 1 or 0, which the DAO reads back as true for any non-zero
         // value.
         byte hardwareModel;
         if (entity.hardwareModel) {
            hardwareModel = 1;
         } else {
            hardwareModel = 0;
         }

         statement.bindLong(7, (long)hardwareModel);
         statement.bindLong(8, (long)entity.imageType.code);
         return;
      default:
         statement.bindLong(1, action);
         String text = entity.origin;
         if (text == null) {
            statement.bindNull(2);
         } else {
            statement.bindString(2, text);
         }

         statement.bindLong(3, entity.genre);
         statement.bindLong(4, (long)entity.breachReport.code);
         statement.bindLong(5, entity.eventReminder);
         text = entity.programReminder;
         if (text == null) {
            statement.bindNull(6);
         } else {
            statement.bindString(6, text);
         }

         byte flag;
         if (entity.hardwareModel) {
            flag = 1;
         } else {
            flag = 0;
         }

         statement.bindLong(7, (long)flag);
         statement.bindLong(8, (long)entity.imageType.code);
      }
   }
}
