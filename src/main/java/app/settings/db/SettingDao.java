/*
 * Reads and writes rows of the settings table as SyncRecord objects through the database held in
 * the database field. The write paths that reach the database pass a SyncRecord to an insert or
 * delete adapter, or bind ids into a delete statement. Each of them runs between
 * db.beginTransaction() and db.endTransaction() and marks the transaction successful only when the
 * work returned normally. Reads run SELECT queries, look up every column position once, and
 * rebuild each row into a SyncRecord. A nested settings group in that record is left null only
 * when every one of its columns is null. Several public methods only wrap getSettingsLimit,
 * findClosestSetting or the inherited findSettingByPair in a transaction of their own.
 */
package app.settings.db;

import app.db.EntityDeletionOrUpdateAdapter;
import app.db.EntityInsertAdapter;

import app.awards.AwardSettings;
import app.calendar.CalendarSettings;
import app.custom.CustomSettings;
import dao.BaseDao;
import app.download.DownloadSettings;
import app.messages.MessageSettings;
import app.model.CitySettings;
import core.Entity;
import app.programming.ProgrammingSettings;
import app.stations.StationSettings;
import app.swing.SwingSettings;
import app.sync.model.Payload;
import app.sync.model.SyncRecord;
import app.sync.model.SyncSettings;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;
import database.SqlQuery;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;
import com.google.common.util.concurrent.c_2;
import app.db.InClause;

import util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Overrides BaseDao for the settings table. Every overridden method goes through the database
 * field, either directly or through an adapter or statement that was built on that same database
 * in the constructor.
 */
public final class SettingDao extends BaseDao {
    /**
     * The one database every method uses for its transaction calls, queries and compiled
     * statements. The adapters and statements built in the constructor are given this same object,
     * so their work joins the transactions opened here.
     */
    public final TunesDatabase_Impl database;
    /**
     * Shared by insertAll and insertSetting, so batch inserts and single inserts go through the
     * same adapter and act the same way.
     */
    public final EntityInsertAdapter insertAdapter;
    /**
     * Used only by updateSetting. Despite the field name, updateSetting reaches it through
     * insertAndReturnId, just as the insert paths use insertAdapter.
     */
    public final EntityInsertAdapter updateAdapter;
    /**
     * Used only by deleteSetting, which returns whatever int this adapter's handle call reports
     * for the record.
     */
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * The shared statement that deleteById acquires, binds with one id and releases. The SQL it
     * runs lives in SettingStatement, and only argument 2 selects it.
     */
    public final SettingStatement deleteStatement;

    /**
     * Every adapter and statement is constructed against the same database passed in here, and all
     * four kept fields are final. Nothing in this class replaces them after construction.
     */
    public SettingDao(TunesDatabase_Impl database) {
        this.database = database;
        // insertAdapter and updateAdapter are both EntityInsertAdapter instances. They differ only
        // in the int passed alongside the database, 14 here and 15 for updateAdapter.
        this.insertAdapter = new EntityInsertAdapter(database, 14);
        this.updateAdapter = new EntityInsertAdapter(database, 15);
        new EntityDeletionOrUpdateAdapter(database, 17);
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database, 18);
        new SettingStatement(database, 0);
        new SettingStatement(database, 1);
        // Of the SettingStatement objects built here, only this one, with argument 2, is stored,
        // and deleteById is its only user.
        this.deleteStatement = new SettingStatement(database, 2);
        new SettingStatement(database, 3);
        new SettingStatement(database, 4);
    }

    /**
     * Deletes through the shared deleteStatement by binding one id. It returns the count reported
     * by executeUpdateDelete, so an id that matches no row gives 0.
     */
    @Override
    public final int deleteById(long id) {
        RoomDatabase db = this.database;
        // The assertion runs before pool.acquire(), so if it throws, no statement has been taken
        // from the shared pool and none needs releasing.
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement pool = this.deleteStatement;
        // The acquired statement belongs to this call until pool.release(stmt). Both the success
        // path and the catch path release it, after db.endTransaction(), so the next caller can
        // reuse it.
        SupportSQLiteStatement stmt = pool.acquire();
        // SQLite parameters are numbered from 1, so the single placeholder in the shared statement
        // receives the id at index 1.
        stmt.bindLong(1, id);
        // Binding happens before the transaction begins. Only executeUpdateDelete runs inside the
        // transaction.
        db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the statement changed, and that count
            // is returned unchanged to the caller.
            int result = stmt.executeUpdateDelete();
            // db.setTransactionSuccessful() is reached only when the statement returned without throwing. The catch path
            // skips it.
            db.setTransactionSuccessful();
            // db.setTransactionSuccessful() was called just before, so this db.endTransaction()
            // commits the delete. The statement is released only after the transaction has ended.
            db.endTransaction();
            pool.release(stmt);
            return result;
        } catch (Throwable th) {
            // No success mark was set on this path, so db.endTransaction() rolls the delete back.
            // The statement is still released before the Throwable is rethrown.
            db.endTransaction();
            pool.release(stmt);
            // The same Throwable is rethrown, so callers see the original failure after the
            // transaction and the statement have been cleaned up.
            throw th;
        }
    }

    /**
     * Deletes every row whose action_alarm_notification_dismiss is in ids. That is the same column
     * getSettingByDismiss filters on. It returns the number of rows deleted.
     */
    @Override
    public final int deleteByIds(ArrayList ids) {
        TunesDatabase_Impl db = this.database;
        // The SQL text is built for each call because the number of placeholders depends on the
        // list size. For that reason it cannot use a shared statement the way deleteById does.
        StringBuilder sb = InClause.begin(db, "DELETE FROM settings WHERE action_alarm_notification_dismiss IN (");
        // The number of placeholders appended must equal ids.size(), because the loop below binds
        // exactly one value per element. For example, three ids need three placeholders, bound at
        // indexes 1, 2 and 3.
        StringUtil.appendPlaceholders(ids.size(), sb);
        sb.append(")");
        // A new statement is compiled from the finished SQL. Unlike deleteById, it is not taken
        // from or returned to a SharedSQLiteStatement pool.
        SupportSQLiteStatement stmt = db.compileStatement(sb.toString());
        // Binding starts at 1 because SQLite numbers parameters from 1, not 0.
        int index = 1;
        Iterator it = ids.iterator();
        while (it.hasNext()) {
            Long id = (Long) it.next();
            // A null element is bound as SQL NULL. In SQL, a column compared with IN never matches
            // a NULL entry, so a null id in the list deletes no row.
            if (id == null) {
                stmt.bindNull(index);
            } else {
                stmt.bindLong(index, id.longValue());
            }
            // The index moves forward for null and non-null elements alike, so position k in the
            // list always lands on parameter k + 1.
            index++;
        }
        // The transaction covers only the execute step. Compiling and binding happen before it
        // begins.
        db.beginTransaction();
        try {
            // Duplicates do not double the count, because each matching row is deleted once. For
            // example, ids [5, 5] with one matching row returns 1.
            int result = stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            db.endTransaction();
            return result;
        } catch (Throwable th) {
            // Without the success mark, db.endTransaction() rolls back any partial delete before
            // the Throwable is rethrown.
            db.endTransaction();
            throw th;
        }
    }

    /**
     * Inserts the whole list through insertAdapter in one transaction and returns the id list
     * exactly as insertAndReturnIdsList produced it.
     */
    @Override
    public final List insertAll(List items) {
        RoomDatabase db = this.database;
        // The assertion comes before db.beginTransaction(), so when it throws, no transaction has
        // been opened that would need ending.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The whole list goes through one db.beginTransaction() and db.endTransaction() pair. An exception from any item
            // skips db.setTransactionSuccessful() for the entire call.
            List ids = this.insertAdapter.insertAndReturnIdsList(items);
            // Reached only when insertAndReturnIdsList finished for every item, so the following
            // db.endTransaction() commits all inserts together.
            db.setTransactionSuccessful();
            db.endTransaction();
            return ids;
        } catch (Throwable th) {
            // Ending without the success mark rolls back every insert made in this call, including
            // items handled before the failing one.
            db.endTransaction();
            throw th;
        }
    }

    /**
     * Inserts one record through the same insertAdapter that insertAll uses and returns the long
     * id reported by insertAndReturnId.
     */
    @Override
    public final long insertSetting(Payload setting) {
        // The cast runs before any call on the database. A Payload that is not a SyncRecord fails
        // with ClassCastException before db.assertNotSuspendingTransaction() or db.beginTransaction() is reached.
        SyncRecord record = (SyncRecord) setting;
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Runs inside the transaction opened just above. A throw here goes to the catch block,
            // which ends the transaction without marking it successful.
            long id = this.insertAdapter.insertAndReturnId(record);
            db.setTransactionSuccessful();
            db.endTransaction();
            return id;
        } catch (Throwable th) {
            // Rolls back the single insert and rethrows. The caller gets no id.
            db.endTransaction();
            throw th;
        }
    }

    /**
     * Deletes one record through deleteAdapter inside its own transaction and returns the
     * adapter's int result unchanged.
     */
    @Override
    public final int deleteSetting(Entity item) {
        // An Entity that is not a SyncRecord throws ClassCastException here. No transaction is
        // open yet, so nothing needs ending.
        SyncRecord record = (SyncRecord) item;
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The int from handle is held until after the commit, so a failure during the commit
            // path never returns a count for a delete that was rolled back.
            int res = this.deleteAdapter.handle(record);
            db.setTransactionSuccessful();
            db.endTransaction();
            return res;
        } catch (Throwable th) {
            // Rolls back the delete when handle throws, then rethrows the same Throwable.
            db.endTransaction();
            throw th;
        }
    }

    /**
     * Same transaction pattern as insertSetting, but through updateAdapter. The returned long
     * comes from that adapter's insertAndReturnId.
     */
    @Override
    public final long updateSetting(Payload setting) {
        // The cast comes first, so a Payload of another type throws before the database is
        // touched.
        SyncRecord record = (SyncRecord) setting;
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // This is the only use of updateAdapter in the class. Changing how updates are written
            // means changing that adapter, not this method.
            long id = this.updateAdapter.insertAndReturnId(record);
            db.setTransactionSuccessful();
            db.endTransaction();
            return id;
        } catch (Throwable th) {
            // Rolls back and rethrows. No id is returned on this path.
            db.endTransaction();
            throw th;
        }
    }

    // Returns the row whose add_event_reminder is nearest to the given value, or null.
    @Override
    public final SyncRecord findClosestSetting(long reminder) {
        // The query sorts by absolute distance and keeps one row. For example, rows holding 100
        // and 160 with reminder 140 give distances 40 and 20, so the 160 row is returned. When two
        // rows tie on distance, the query does not fix which one comes back.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM settings ORDER BY ABS(add_event_reminder - ?) ASC LIMIT 1");
        // The single placeholder inside ABS receives the reminder at index 1.
        query.bindLong(1, reminder);
        RoomDatabase db = this.database;
        // The assertion runs before the cursor is opened. If it throws, nothing needs closing
        // here.
        db.assertNotSuspendingTransaction();
        // A null second argument runs the query with no cancellation signal.
        Cursor cursor = db.query(query, null);
        try {
            // Every column position is looked up once, before any row is read, and kept in a col
            // local. Each isNull and getter call below takes one of these ints, so a renamed
            // column must be changed in this string as well.
            int colDismiss = c_2.e(cursor, "action_alarm_notification_dismiss");
            int colReminder = c_2.e(cursor, "add_event_reminder");
            int colProgram = c_2.e(cursor, "add_program_reminder");
            int colDisable = c_2.e(cursor, "downloaddisable");
            int colLinks = c_2.e(cursor, "downloadlinks");
            int colFav = c_2.e(cursor, "stationsfavorites_timestamp");
            int colCalFav = c_2.e(cursor, "calendarsfavorites_timestamp");
            int colCalError = c_2.e(cursor, "calendarserror");
            int colCalPref = c_2.e(cursor, "calendarspreference");
            int colCalPlayer = c_2.e(cursor, "calendarsplayer");
            int colCityFav = c_2.e(cursor, "citiesfavorites_timestamp");
            int colCityBirth = c_2.e(cursor, "citiesbirth");
            int colCityFail = c_2.e(cursor, "citiesfailed");
            int colCityFilter = c_2.e(cursor, "citiesfilter");
            int colCityBirthCity = c_2.e(cursor, "citiesbirth_city");
            int colCityNext = c_2.e(cursor, "citiesnext");
            int colCityOp = c_2.e(cursor, "citiesoperations");
            int colCityPrev = c_2.e(cursor, "citiesprev");
            int colCityStart = c_2.e(cursor, "citiesstartup");
            int colCitySaw = c_2.e(cursor, "citiessaw_radios_page");
            int colCityApp = c_2.e(cursor, "citiesappId");
            int colAttrFav = c_2.e(cursor, "attributesfavorites_timestamp");
            int colAttrPlayer = c_2.e(cursor, "attributesplayer");
            int colAttrTerms = c_2.e(cursor, "attributesterms");
            int colAttrAction = c_2.e(cursor, "attributesaction");
            int colAttrCounter = c_2.e(cursor, "attributescounter");
            int colAttrDur = c_2.e(cursor, "attributesduration");
            int colAttrFavTo = c_2.e(cursor, "attributesfavorite");
            int colAttrGenre = c_2.e(cursor, "attributesgenre");
            int colAttrMed = c_2.e(cursor, "attributesmedium");
            int colAttrNet = c_2.e(cursor, "attributesnetwork");
            int colAttrNot = c_2.e(cursor, "attributesnotify");
            int colAttrPlay = c_2.e(cursor, "attributesplayable");
            int colAttrSearch = c_2.e(cursor, "attributessearch");
            int colAttrSub = c_2.e(cursor, "attributessubscription");
            int colAttrTracks = c_2.e(cursor, "attributesadded_tracks");
            int colAttrRev = c_2.e(cursor, "attributesauto_reverse");
            int colAttrHome = c_2.e(cursor, "attributeshome_entertainment");
            int colAttrPlayBy = c_2.e(cursor, "attributesplay_by_play");
            int colAttrTango = c_2.e(cursor, "attributestango");
            int colAttrCodec = c_2.e(cursor, "attributesaudio_codec");
            int colAttrNat = c_2.e(cursor, "attributesnational_sources");
            int colAttrTempo = c_2.e(cursor, "attributestempo");
            int colAttrCrime = c_2.e(cursor, "attributestrue_crime");
            int colCustomFav = c_2.e(cursor, "customfavorites_timestamp");
            int colCustomDesc = c_2.e(cursor, "customdescription");
            int colCustomEpi = c_2.e(cursor, "customepisodes");
            int colCustomTeams = c_2.e(cursor, "customteams");
            int colCustomExtra = c_2.e(cursor, "customextra");
            int colCustomTog = c_2.e(cursor, "customtoggled");
            int colCustomInd = c_2.e(cursor, "customindicator");
            int colCustomLocale = c_2.e(cursor, "customlocale");
            int colCustomMusic = c_2.e(cursor, "custommusic");
            int colCustomOp = c_2.e(cursor, "customoperation");
            int colCustomOrigin = c_2.e(cursor, "customorigin");
            int colCustomScreen = c_2.e(cursor, "customscreen");
            int colCustomUser = c_2.e(cursor, "customuser");
            int colCustomOrch = c_2.e(cursor, "customorchestral");
            int colProgFav = c_2.e(cursor, "programmingfavorites_timestamp");
            int colProgGlob = c_2.e(cursor, "programmingglobal");
            int colProgPrev = c_2.e(cursor, "programmingprev_sport");
            int colProgMod = c_2.e(cursor, "programmingmodel");
            int colProgSport = c_2.e(cursor, "programmingsports");
            int colProgSummary = c_2.e(cursor, "programmingsummary");
            int colProgFul = c_2.e(cursor, "programmingfulfilled");
            int colMsgFav = c_2.e(cursor, "messagefavorites_timestamp");
            int colMsgDis = c_2.e(cursor, "messagedisconnected");
            int colMsgRem = c_2.e(cursor, "messagereminder");
            int colAwdFav = c_2.e(cursor, "awardfavorites_timestamp");
            int colAwdSol = c_2.e(cursor, "awardsolutions");
            int colAwdSuite = c_2.e(cursor, "awardsuite");
            int colAwdFreq = c_2.e(cursor, "awardbackup_frequency");
            int colAwdContrap = c_2.e(cursor, "awardcontraption");
            int colAwdCoord = c_2.e(cursor, "awardcoordinate");
            int colAwdEnc = c_2.e(cursor, "awardencoding");
            int colAwdEvent = c_2.e(cursor, "awardevent_type");
            int colAwdJunk = c_2.e(cursor, "awardjunk_files");
            int colAwdMiles = c_2.e(cursor, "awardmiles");
            int colAwdPerf = c_2.e(cursor, "awardperformance");
            int colAwdQueries = c_2.e(cursor, "awardqueries");
            int colAwdRecep = c_2.e(cursor, "awardreception");
            int colAwdTarget = c_2.e(cursor, "awardtarget");
            int colAwdTrans = c_2.e(cursor, "awardtransition");
            int colAwdTrunc = c_2.e(cursor, "awardtruncation");
            int colAwdSound = c_2.e(cursor, "awardsound_analysis");
            int colSwingFav = c_2.e(cursor, "swingfavorites_timestamp");
            int colSwingAm = c_2.e(cursor, "swingam_radio");
            int colSwingChar = c_2.e(cursor, "swingcharacteristic");
            int colSwingListen = c_2.e(cursor, "swinglisten_everywhere");
            // Stays null when the cursor has no row, which is what the method returns for an empty
            // table.
            SyncRecord record = null;
            // moveToFirst returns false when there is no row, skipping all mapping. LIMIT 1 means
            // at most one row exists anyway.
            if (cursor.moveToFirst()) {
                // The two id columns are read as plain longs with no null check, unlike the
                // optional columns that follow.
                long dismissId = cursor.getLong(colDismiss);
                long reminderId = cursor.getLong(colReminder);
                // A SQL NULL stays a Java null here instead of being read through getString.
                String program = cursor.isNull(colProgram) ? null : cursor.getString(colProgram);
                // DownloadSettings is null only when both of its columns are null. For example,
                // downloaddisable 'a' with downloadlinks NULL gives a DownloadSettings built from
                // "a" and null.
                DownloadSettings download = (cursor.isNull(colDisable) && cursor.isNull(colLinks)) ? null : new DownloadSettings(
                        cursor.isNull(colDisable) ? null : cursor.getString(colDisable),
                        cursor.isNull(colLinks) ? null : cursor.getString(colLinks)
                );
                // This group has a single column, so the group exists exactly when that column is
                // non-null. A stored 2 or 1 becomes true, and 0 becomes false.
                StationSettings station = !cursor.isNull(colFav) ? new StationSettings(cursor.getInt(colFav) != 0) : null;
                // The argument order differs from the column order. The error, player and
                // preference columns come first, and the favorites flag, derived through getInt !=
                // 0, is passed last.
                CalendarSettings calendar = (cursor.isNull(colCalFav) && cursor.isNull(colCalError) && cursor.isNull(colCalPref) && cursor.isNull(colCalPlayer)) ? null : new CalendarSettings(
                        cursor.getInt(colCalError),
                        cursor.getLong(colCalPlayer),
                        cursor.isNull(colCalPref) ? null : cursor.getString(colCalPref),
                        cursor.getInt(colCalFav) != 0
                );
                // All 11 city columns must be null for city to be null. One non-null column, such
                // as citiesappId, is enough to build the whole CitySettings.
                CitySettings city = (cursor.isNull(colCityFav) && cursor.isNull(colCityBirth) && cursor.isNull(colCityFail) && cursor.isNull(colCityFilter) && cursor.isNull(colCityBirthCity) && cursor.isNull(colCityNext) && cursor.isNull(colCityOp) && cursor.isNull(colCityPrev) && cursor.isNull(colCityStart) && cursor.isNull(colCitySaw) && cursor.isNull(colCityApp)) ? null : new CitySettings(
                        cursor.getInt(colCityFav) != 0,
                        cursor.getLong(colCityBirth),
                        cursor.getLong(colCityFail),
                        cursor.getLong(colCityFilter),
                        cursor.getInt(colCityBirthCity),
                        cursor.getLong(colCityNext),
                        cursor.getLong(colCityOp),
                        cursor.getLong(colCityPrev),
                        cursor.getInt(colCityStart),
                        cursor.isNull(colCitySaw) ? null : cursor.getString(colCitySaw),
                        cursor.isNull(colCityApp) ? null : cursor.getString(colCityApp)
                );
                // The longest group at 23 columns. Only attributesnotify and attributesplayable
                // are passed boxed, so they are the only ones here that can carry a SQL NULL
                // through as a Java null.
                SyncSettings sync = (cursor.isNull(colAttrFav) && cursor.isNull(colAttrPlayer) && cursor.isNull(colAttrTerms) && cursor.isNull(colAttrAction) && cursor.isNull(colAttrCounter) && cursor.isNull(colAttrDur) && cursor.isNull(colAttrFavTo) && cursor.isNull(colAttrGenre) && cursor.isNull(colAttrMed) && cursor.isNull(colAttrNet) && cursor.isNull(colAttrNot) && cursor.isNull(colAttrPlay) && cursor.isNull(colAttrSearch) && cursor.isNull(colAttrSub) && cursor.isNull(colAttrTracks) && cursor.isNull(colAttrRev) && cursor.isNull(colAttrHome) && cursor.isNull(colAttrPlayBy) && cursor.isNull(colAttrTango) && cursor.isNull(colAttrCodec) && cursor.isNull(colAttrNat) && cursor.isNull(colAttrTempo) && cursor.isNull(colAttrCrime)) ? null : new SyncSettings(
                        cursor.getInt(colAttrFav) != 0,
                        cursor.getLong(colAttrPlayer),
                        cursor.getInt(colAttrTerms) != 0,
                        cursor.getLong(colAttrAction),
                        cursor.getLong(colAttrCounter),
                        cursor.getLong(colAttrDur),
                        cursor.getFloat(colAttrFavTo),
                        cursor.getInt(colAttrGenre),
                        cursor.getLong(colAttrMed),
                        cursor.getLong(colAttrNet),
                        cursor.isNull(colAttrNot) ? null : Integer.valueOf(cursor.getInt(colAttrNot)),
                        cursor.isNull(colAttrPlay) ? null : Long.valueOf(cursor.getLong(colAttrPlay)),
                        cursor.getLong(colAttrSearch),
                        cursor.getFloat(colAttrSub),
                        cursor.getLong(colAttrTracks),
                        cursor.getFloat(colAttrRev),
                        cursor.getLong(colAttrHome),
                        cursor.getInt(colAttrPlayBy),
                        cursor.getInt(colAttrTango) != 0,
                        cursor.getLong(colAttrCodec),
                        cursor.getLong(colAttrNat),
                        cursor.getInt(colAttrTempo),
                        cursor.getLong(colAttrCrime)
                );
                // 14 columns decide this group. customuser is the only one whose null is kept as a
                // Java null; the two flag columns become booleans through getInt != 0.
                CustomSettings custom = (cursor.isNull(colCustomFav) && cursor.isNull(colCustomDesc) && cursor.isNull(colCustomEpi) && cursor.isNull(colCustomTeams) && cursor.isNull(colCustomExtra) && cursor.isNull(colCustomTog) && cursor.isNull(colCustomInd) && cursor.isNull(colCustomLocale) && cursor.isNull(colCustomMusic) && cursor.isNull(colCustomOp) && cursor.isNull(colCustomOrigin) && cursor.isNull(colCustomScreen) && cursor.isNull(colCustomUser) && cursor.isNull(colCustomOrch)) ? null : new CustomSettings(
                        cursor.getInt(colCustomFav) != 0,
                        cursor.getInt(colCustomDesc) != 0,
                        cursor.getLong(colCustomEpi),
                        cursor.getInt(colCustomTeams) != 0,
                        cursor.getLong(colCustomExtra),
                        cursor.getLong(colCustomTog),
                        cursor.getLong(colCustomInd),
                        cursor.getInt(colCustomLocale),
                        cursor.getLong(colCustomMusic),
                        cursor.getInt(colCustomOp),
                        cursor.getFloat(colCustomOrigin),
                        cursor.getLong(colCustomScreen),
                        cursor.isNull(colCustomUser) ? null : cursor.getString(colCustomUser),
                        cursor.getLong(colCustomOrch)
                );
                // Four of the seven programming columns are turned into booleans with getInt != 0.
                // The other three are read as numbers.
                ProgrammingSettings programming = (cursor.isNull(colProgFav) && cursor.isNull(colProgGlob) && cursor.isNull(colProgPrev) && cursor.isNull(colProgMod) && cursor.isNull(colProgSport) && cursor.isNull(colProgSummary) && cursor.isNull(colProgFul)) ? null : new ProgrammingSettings(
                        cursor.getInt(colProgFav) != 0,
                        cursor.getLong(colProgGlob),
                        cursor.getInt(colProgPrev) != 0,
                        cursor.getInt(colProgMod),
                        cursor.getLong(colProgSport),
                        cursor.getInt(colProgSummary) != 0,
                        cursor.getInt(colProgFul) != 0
                );
                // As with calendar, the favorites flag is the last constructor argument even
                // though its column is looked up first.
                MessageSettings message = (cursor.isNull(colMsgFav) && cursor.isNull(colMsgDis) && cursor.isNull(colMsgRem)) ? null : new MessageSettings(
                        cursor.getLong(colMsgDis),
                        cursor.getLong(colMsgRem),
                        cursor.getInt(colMsgFav) != 0
                );
                // All 17 award columns are checked. Only the favorites and suite columns are
                // turned into booleans; the rest are read through getLong.
                AwardSettings award = (cursor.isNull(colAwdFav) && cursor.isNull(colAwdSol) && cursor.isNull(colAwdSuite) && cursor.isNull(colAwdFreq) && cursor.isNull(colAwdContrap) && cursor.isNull(colAwdCoord) && cursor.isNull(colAwdEnc) && cursor.isNull(colAwdEvent) && cursor.isNull(colAwdJunk) && cursor.isNull(colAwdMiles) && cursor.isNull(colAwdPerf) && cursor.isNull(colAwdQueries) && cursor.isNull(colAwdRecep) && cursor.isNull(colAwdTarget) && cursor.isNull(colAwdTrans) && cursor.isNull(colAwdTrunc) && cursor.isNull(colAwdSound)) ? null : new AwardSettings(
                        cursor.getInt(colAwdFav) != 0,
                        cursor.getLong(colAwdSol),
                        cursor.getInt(colAwdSuite) != 0,
                        cursor.getLong(colAwdFreq),
                        cursor.getLong(colAwdContrap),
                        cursor.getLong(colAwdCoord),
                        cursor.getLong(colAwdEnc),
                        cursor.getLong(colAwdEvent),
                        cursor.getLong(colAwdJunk),
                        cursor.getLong(colAwdMiles),
                        cursor.getLong(colAwdPerf),
                        cursor.getLong(colAwdQueries),
                        cursor.getLong(colAwdRecep),
                        cursor.getLong(colAwdTarget),
                        cursor.getLong(colAwdTrans),
                        cursor.getLong(colAwdTrunc),
                        cursor.getLong(colAwdSound)
                );
                // Three of the four swing columns are strings that keep SQL NULL as a Java null.
                // Only the favorites column is read as an int and turned into a boolean.
                SwingSettings swing = (cursor.isNull(colSwingFav) && cursor.isNull(colSwingAm) && cursor.isNull(colSwingChar) && cursor.isNull(colSwingListen)) ? null : new SwingSettings(
                        cursor.getInt(colSwingFav) != 0,
                        cursor.isNull(colSwingAm) ? null : cursor.getString(colSwingAm),
                        cursor.isNull(colSwingChar) ? null : cursor.getString(colSwingChar),
                        cursor.isNull(colSwingListen) ? null : cursor.getString(colSwingListen)
                );
                // The groups are passed in a fixed order that matches the SyncRecord constructor.
                // The other two mappers build their records with the same argument list.
                record = new SyncRecord(dismissId, reminderId, program, download, station, calendar, city, sync, custom, programming, message, award, swing);
            }
            // Returning from inside try still runs the finally block, so the cursor and the query
            // are always closed, with or without a row.
            return record;
        } finally {
            // The cursor is closed first, then the query is released. This runs on success and on
            // any Throwable from the mapping code.
            cursor.close();
            // After release, this SqlQuery must not be bound or read again in this call.
            query.release();
        }
    }

    /**
     * Returns whatever findClosestSetting finds for the reminder, read inside a transaction opened
     * here. label does not enter the lookup.
     */
    @Override
    public final Payload getSettingByReminder(long reminder, String label) {
        RoomDatabase db = this.database;
        // This method makes no assertNotSuspendingTransaction call of its own. findClosestSetting
        // makes that check once the transaction is open.
        db.beginTransaction();
        try {
            // findClosestSetting makes no db.beginTransaction() or db.endTransaction() calls of its own. Here it runs inside
            // this method's pair, while a direct call runs outside any such pair.
            Payload found = findClosestSetting(reminder);
            // Nothing was written, so marking success only lets db.endTransaction() finish
            // normally.
            db.setTransactionSuccessful();
            db.endTransaction();
            return found;
        } catch (Throwable th) {
            // Reached when the read throws, for example from the inner assertion or the cursor.
            // The transaction is ended before the rethrow.
            db.endTransaction();
            throw th;
        }
    }

    /**
     * Returns the first row whose action_alarm_notification_dismiss equals the given value, or
     * null when none matches.
     */
    @Override
    public final Payload getSettingByDismiss(long dismiss) {
        // An IN list with one placeholder matches the same rows as an equality test on the bound
        // value.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM settings WHERE action_alarm_notification_dismiss IN (?)");
        query.bindLong(1, dismiss);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        // As in findClosestSetting, the cursor is opened with no cancellation signal and closed in
        // the finally block below.
        Cursor cursor = db.query(query, null);
        try {
            // These lookups repeat the same column names as the other two mappers. A change to the
            // schema has to be made in all three places.
            int colDismiss = c_2.e(cursor, "action_alarm_notification_dismiss");
            int colReminder = c_2.e(cursor, "add_event_reminder");
            int colProgram = c_2.e(cursor, "add_program_reminder");
            int colDisable = c_2.e(cursor, "downloaddisable");
            int colLinks = c_2.e(cursor, "downloadlinks");
            int colFav = c_2.e(cursor, "stationsfavorites_timestamp");
            int colCalFav = c_2.e(cursor, "calendarsfavorites_timestamp");
            int colCalError = c_2.e(cursor, "calendarserror");
            int colCalPref = c_2.e(cursor, "calendarspreference");
            int colCalPlayer = c_2.e(cursor, "calendarsplayer");
            int colCityFav = c_2.e(cursor, "citiesfavorites_timestamp");
            int colCityBirth = c_2.e(cursor, "citiesbirth");
            int colCityFail = c_2.e(cursor, "citiesfailed");
            int colCityFilter = c_2.e(cursor, "citiesfilter");
            int colCityBirthCity = c_2.e(cursor, "citiesbirth_city");
            int colCityNext = c_2.e(cursor, "citiesnext");
            int colCityOp = c_2.e(cursor, "citiesoperations");
            int colCityPrev = c_2.e(cursor, "citiesprev");
            int colCityStart = c_2.e(cursor, "citiesstartup");
            int colCitySaw = c_2.e(cursor, "citiessaw_radios_page");
            int colCityApp = c_2.e(cursor, "citiesappId");
            int colAttrFav = c_2.e(cursor, "attributesfavorites_timestamp");
            int colAttrPlayer = c_2.e(cursor, "attributesplayer");
            int colAttrTerms = c_2.e(cursor, "attributesterms");
            int colAttrAction = c_2.e(cursor, "attributesaction");
            int colAttrCounter = c_2.e(cursor, "attributescounter");
            int colAttrDur = c_2.e(cursor, "attributesduration");
            int colAttrFavTo = c_2.e(cursor, "attributesfavorite");
            int colAttrGenre = c_2.e(cursor, "attributesgenre");
            int colAttrMed = c_2.e(cursor, "attributesmedium");
            int colAttrNet = c_2.e(cursor, "attributesnetwork");
            int colAttrNot = c_2.e(cursor, "attributesnotify");
            int colAttrPlay = c_2.e(cursor, "attributesplayable");
            int colAttrSearch = c_2.e(cursor, "attributessearch");
            int colAttrSub = c_2.e(cursor, "attributessubscription");
            int colAttrTracks = c_2.e(cursor, "attributesadded_tracks");
            int colAttrRev = c_2.e(cursor, "attributesauto_reverse");
            int colAttrHome = c_2.e(cursor, "attributeshome_entertainment");
            int colAttrPlayBy = c_2.e(cursor, "attributesplay_by_play");
            int colAttrTango = c_2.e(cursor, "attributestango");
            int colAttrCodec = c_2.e(cursor, "attributesaudio_codec");
            int colAttrNat = c_2.e(cursor, "attributesnational_sources");
            int colAttrTempo = c_2.e(cursor, "attributestempo");
            int colAttrCrime = c_2.e(cursor, "attributestrue_crime");
            int colCustomFav = c_2.e(cursor, "customfavorites_timestamp");
            int colCustomDesc = c_2.e(cursor, "customdescription");
            int colCustomEpi = c_2.e(cursor, "customepisodes");
            int colCustomTeams = c_2.e(cursor, "customteams");
            int colCustomExtra = c_2.e(cursor, "customextra");
            int colCustomTog = c_2.e(cursor, "customtoggled");
            int colCustomInd = c_2.e(cursor, "customindicator");
            int colCustomLocale = c_2.e(cursor, "customlocale");
            int colCustomMusic = c_2.e(cursor, "custommusic");
            int colCustomOp = c_2.e(cursor, "customoperation");
            int colCustomOrigin = c_2.e(cursor, "customorigin");
            int colCustomScreen = c_2.e(cursor, "customscreen");
            int colCustomUser = c_2.e(cursor, "customuser");
            int colCustomOrch = c_2.e(cursor, "customorchestral");
            int colProgFav = c_2.e(cursor, "programmingfavorites_timestamp");
            int colProgGlob = c_2.e(cursor, "programmingglobal");
            int colProgPrev = c_2.e(cursor, "programmingprev_sport");
            int colProgMod = c_2.e(cursor, "programmingmodel");
            int colProgSport = c_2.e(cursor, "programmingsports");
            int colProgSummary = c_2.e(cursor, "programmingsummary");
            int colProgFul = c_2.e(cursor, "programmingfulfilled");
            int colMsgFav = c_2.e(cursor, "messagefavorites_timestamp");
            int colMsgDis = c_2.e(cursor, "messagedisconnected");
            int colMsgRem = c_2.e(cursor, "messagereminder");
            int colAwdFav = c_2.e(cursor, "awardfavorites_timestamp");
            int colAwdSol = c_2.e(cursor, "awardsolutions");
            int colAwdSuite = c_2.e(cursor, "awardsuite");
            int colAwdFreq = c_2.e(cursor, "awardbackup_frequency");
            int colAwdContrap = c_2.e(cursor, "awardcontraption");
            int colAwdCoord = c_2.e(cursor, "awardcoordinate");
            int colAwdEnc = c_2.e(cursor, "awardencoding");
            int colAwdEvent = c_2.e(cursor, "awardevent_type");
            int colAwdJunk = c_2.e(cursor, "awardjunk_files");
            int colAwdMiles = c_2.e(cursor, "awardmiles");
            int colAwdPerf = c_2.e(cursor, "awardperformance");
            int colAwdQueries = c_2.e(cursor, "awardqueries");
            int colAwdRecep = c_2.e(cursor, "awardreception");
            int colAwdTarget = c_2.e(cursor, "awardtarget");
            int colAwdTrans = c_2.e(cursor, "awardtransition");
            int colAwdTrunc = c_2.e(cursor, "awardtruncation");
            int colAwdSound = c_2.e(cursor, "awardsound_analysis");
            int colSwingFav = c_2.e(cursor, "swingfavorites_timestamp");
            int colSwingAm = c_2.e(cursor, "swingam_radio");
            int colSwingChar = c_2.e(cursor, "swingcharacteristic");
            int colSwingListen = c_2.e(cursor, "swinglisten_everywhere");
            SyncRecord record = null;
            // Only the first row is mapped. If several rows share the dismiss value, the query has
            // no ORDER BY, so it does not fix which of them is returned.
            if (cursor.moveToFirst()) {
                // Both ids are read with getLong and no isNull check. These are the only top-level
                // columns treated this way.
                long dismissId = cursor.getLong(colDismiss);
                long reminderId = cursor.getLong(colReminder);
                String program = cursor.isNull(colProgram) ? null : cursor.getString(colProgram);
                // Both download columns are optional strings. The group is built when either one
                // holds a value.
                DownloadSettings download = (cursor.isNull(colDisable) && cursor.isNull(colLinks)) ? null : new DownloadSettings(
                        cursor.isNull(colDisable) ? null : cursor.getString(colDisable),
                        cursor.isNull(colLinks) ? null : cursor.getString(colLinks)
                );
                // A non-null stationsfavorites_timestamp always produces a StationSettings. A null
                // one leaves station null.
                StationSettings station = !cursor.isNull(colFav) ? new StationSettings(cursor.getInt(colFav) != 0) : null;
                // The calendar constructor takes error, player, preference, then the favorites
                // flag, in that order.
                CalendarSettings calendar = (cursor.isNull(colCalFav) && cursor.isNull(colCalError) && cursor.isNull(colCalPref) && cursor.isNull(colCalPlayer)) ? null : new CalendarSettings(
                        cursor.getInt(colCalError),
                        cursor.getLong(colCalPlayer),
                        cursor.isNull(colCalPref) ? null : cursor.getString(colCalPref),
                        cursor.getInt(colCalFav) != 0
                );
                // The two string columns, citiessaw_radios_page and citiesappId, keep SQL NULL as
                // a Java null. The other nine are read as numbers or a boolean.
                CitySettings city = (cursor.isNull(colCityFav) && cursor.isNull(colCityBirth) && cursor.isNull(colCityFail) && cursor.isNull(colCityFilter) && cursor.isNull(colCityBirthCity) && cursor.isNull(colCityNext) && cursor.isNull(colCityOp) && cursor.isNull(colCityPrev) && cursor.isNull(colCityStart) && cursor.isNull(colCitySaw) && cursor.isNull(colCityApp)) ? null : new CitySettings(
                        cursor.getInt(colCityFav) != 0,
                        cursor.getLong(colCityBirth),
                        cursor.getLong(colCityFail),
                        cursor.getLong(colCityFilter),
                        cursor.getInt(colCityBirthCity),
                        cursor.getLong(colCityNext),
                        cursor.getLong(colCityOp),
                        cursor.getLong(colCityPrev),
                        cursor.getInt(colCityStart),
                        cursor.isNull(colCitySaw) ? null : cursor.getString(colCitySaw),
                        cursor.isNull(colCityApp) ? null : cursor.getString(colCityApp)
                );
                // attributesfavorite, attributessubscription and attributesauto_reverse are read
                // with getFloat. The rest are read as ints, longs or booleans, apart from the two
                // boxed nullable columns.
                SyncSettings sync = (cursor.isNull(colAttrFav) && cursor.isNull(colAttrPlayer) && cursor.isNull(colAttrTerms) && cursor.isNull(colAttrAction) && cursor.isNull(colAttrCounter) && cursor.isNull(colAttrDur) && cursor.isNull(colAttrFavTo) && cursor.isNull(colAttrGenre) && cursor.isNull(colAttrMed) && cursor.isNull(colAttrNet) && cursor.isNull(colAttrNot) && cursor.isNull(colAttrPlay) && cursor.isNull(colAttrSearch) && cursor.isNull(colAttrSub) && cursor.isNull(colAttrTracks) && cursor.isNull(colAttrRev) && cursor.isNull(colAttrHome) && cursor.isNull(colAttrPlayBy) && cursor.isNull(colAttrTango) && cursor.isNull(colAttrCodec) && cursor.isNull(colAttrNat) && cursor.isNull(colAttrTempo) && cursor.isNull(colAttrCrime)) ? null : new SyncSettings(
                        cursor.getInt(colAttrFav) != 0,
                        cursor.getLong(colAttrPlayer),
                        cursor.getInt(colAttrTerms) != 0,
                        cursor.getLong(colAttrAction),
                        cursor.getLong(colAttrCounter),
                        cursor.getLong(colAttrDur),
                        cursor.getFloat(colAttrFavTo),
                        cursor.getInt(colAttrGenre),
                        cursor.getLong(colAttrMed),
                        cursor.getLong(colAttrNet),
                        cursor.isNull(colAttrNot) ? null : Integer.valueOf(cursor.getInt(colAttrNot)),
                        cursor.isNull(colAttrPlay) ? null : Long.valueOf(cursor.getLong(colAttrPlay)),
                        cursor.getLong(colAttrSearch),
                        cursor.getFloat(colAttrSub),
                        cursor.getLong(colAttrTracks),
                        cursor.getFloat(colAttrRev),
                        cursor.getLong(colAttrHome),
                        cursor.getInt(colAttrPlayBy),
                        cursor.getInt(colAttrTango) != 0,
                        cursor.getLong(colAttrCodec),
                        cursor.getLong(colAttrNat),
                        cursor.getInt(colAttrTempo),
                        cursor.getLong(colAttrCrime)
                );
                // customorigin is this group's only float column, and customuser its only string
                // column.
                CustomSettings custom = (cursor.isNull(colCustomFav) && cursor.isNull(colCustomDesc) && cursor.isNull(colCustomEpi) && cursor.isNull(colCustomTeams) && cursor.isNull(colCustomExtra) && cursor.isNull(colCustomTog) && cursor.isNull(colCustomInd) && cursor.isNull(colCustomLocale) && cursor.isNull(colCustomMusic) && cursor.isNull(colCustomOp) && cursor.isNull(colCustomOrigin) && cursor.isNull(colCustomScreen) && cursor.isNull(colCustomUser) && cursor.isNull(colCustomOrch)) ? null : new CustomSettings(
                        cursor.getInt(colCustomFav) != 0,
                        cursor.getInt(colCustomDesc) != 0,
                        cursor.getLong(colCustomEpi),
                        cursor.getInt(colCustomTeams) != 0,
                        cursor.getLong(colCustomExtra),
                        cursor.getLong(colCustomTog),
                        cursor.getLong(colCustomInd),
                        cursor.getInt(colCustomLocale),
                        cursor.getLong(colCustomMusic),
                        cursor.getInt(colCustomOp),
                        cursor.getFloat(colCustomOrigin),
                        cursor.getLong(colCustomScreen),
                        cursor.isNull(colCustomUser) ? null : cursor.getString(colCustomUser),
                        cursor.getLong(colCustomOrch)
                );
                // The programming group is built as soon as any one of its seven columns is
                // non-null.
                ProgrammingSettings programming = (cursor.isNull(colProgFav) && cursor.isNull(colProgGlob) && cursor.isNull(colProgPrev) && cursor.isNull(colProgMod) && cursor.isNull(colProgSport) && cursor.isNull(colProgSummary) && cursor.isNull(colProgFul)) ? null : new ProgrammingSettings(
                        cursor.getInt(colProgFav) != 0,
                        cursor.getLong(colProgGlob),
                        cursor.getInt(colProgPrev) != 0,
                        cursor.getInt(colProgMod),
                        cursor.getLong(colProgSport),
                        cursor.getInt(colProgSummary) != 0,
                        cursor.getInt(colProgFul) != 0
                );
                // Three columns decide this group. The two long values come first and the
                // favorites flag comes last.
                MessageSettings message = (cursor.isNull(colMsgFav) && cursor.isNull(colMsgDis) && cursor.isNull(colMsgRem)) ? null : new MessageSettings(
                        cursor.getLong(colMsgDis),
                        cursor.getLong(colMsgRem),
                        cursor.getInt(colMsgFav) != 0
                );
                // Award values pass through getLong unchanged, except the two columns turned into
                // booleans.
                AwardSettings award = (cursor.isNull(colAwdFav) && cursor.isNull(colAwdSol) && cursor.isNull(colAwdSuite) && cursor.isNull(colAwdFreq) && cursor.isNull(colAwdContrap) && cursor.isNull(colAwdCoord) && cursor.isNull(colAwdEnc) && cursor.isNull(colAwdEvent) && cursor.isNull(colAwdJunk) && cursor.isNull(colAwdMiles) && cursor.isNull(colAwdPerf) && cursor.isNull(colAwdQueries) && cursor.isNull(colAwdRecep) && cursor.isNull(colAwdTarget) && cursor.isNull(colAwdTrans) && cursor.isNull(colAwdTrunc) && cursor.isNull(colAwdSound)) ? null : new AwardSettings(
                        cursor.getInt(colAwdFav) != 0,
                        cursor.getLong(colAwdSol),
                        cursor.getInt(colAwdSuite) != 0,
                        cursor.getLong(colAwdFreq),
                        cursor.getLong(colAwdContrap),
                        cursor.getLong(colAwdCoord),
                        cursor.getLong(colAwdEnc),
                        cursor.getLong(colAwdEvent),
                        cursor.getLong(colAwdJunk),
                        cursor.getLong(colAwdMiles),
                        cursor.getLong(colAwdPerf),
                        cursor.getLong(colAwdQueries),
                        cursor.getLong(colAwdRecep),
                        cursor.getLong(colAwdTarget),
                        cursor.getLong(colAwdTrans),
                        cursor.getLong(colAwdTrunc),
                        cursor.getLong(colAwdSound)
                );
                // The swing group is null only when its favorites column and all three of its
                // string columns are null.
                SwingSettings swing = (cursor.isNull(colSwingFav) && cursor.isNull(colSwingAm) && cursor.isNull(colSwingChar) && cursor.isNull(colSwingListen)) ? null : new SwingSettings(
                        cursor.getInt(colSwingFav) != 0,
                        cursor.isNull(colSwingAm) ? null : cursor.getString(colSwingAm),
                        cursor.isNull(colSwingChar) ? null : cursor.getString(colSwingChar),
                        cursor.isNull(colSwingListen) ? null : cursor.getString(colSwingListen)
                );
                // Built only on the moveToFirst path. With no matching row, record stays null.
                record = new SyncRecord(dismissId, reminderId, program, download, station, calendar, city, sync, custom, programming, message, award, swing);
            }
            // The return runs after the finally block has closed the cursor and released the
            // query.
            return record;
        } finally {
            // Same cleanup order as the other readers: the cursor is closed first, then the query
            // is released.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns at most one settings row, read through getSettingsLimit(1) inside a transaction. The
     * list is empty when the table has no rows.
     */
    @Override
    public final List loadFirstSettings(int i, String str) {
        RoomDatabase db = this.database;
        db.beginTransaction();
        try {
            // Passing 1 binds LIMIT 1, so the list holds zero or one SyncRecord.
            List settings = getSettingsLimit(1);
            db.setTransactionSuccessful();
            db.endTransaction();
            return settings;
        } catch (Throwable th) {
            // Any Throwable from the read ends the transaction before it is rethrown.
            db.endTransaction();
            throw th;
        }
    }

    @Override
    public final int deleteMany(ArrayList items) {
        return 0;
    }

    /**
     * Runs the BaseDao implementation of findSettingByPair inside a transaction on this database
     * and returns its result as a SyncRecord.
     */
    @Override
    public final Payload findSettingByPair(int i, String str) {
        RoomDatabase db = this.database;
        db.beginTransaction();
        try {
            // A null result passes the cast. Any other Payload type throws ClassCastException, and
            // the catch path still runs db.endTransaction() before rethrowing.
            Payload setting = (SyncRecord) super.findSettingByPair(i, str);
            // Reached only when the inherited lookup and the cast both succeeded.
            db.setTransactionSuccessful();
            db.endTransaction();
            return setting;
        } catch (Throwable th) {
            // Covers failures from both the inherited lookup and the cast. The transaction is
            // ended before the rethrow.
            db.endTransaction();
            throw th;
        }
    }

    /**
     * Maps up to limit rows of the settings table into SyncRecord objects, in the order the
     * database returns them, because the query has no ORDER BY.
     */
    @Override
    public final List getSettingsLimit(int limit) {
        // The bound limit decides the row count. In SQLite, LIMIT 0 returns no rows, giving an
        // empty list, and a negative LIMIT places no upper bound, so every row is returned.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM settings LIMIT ?");
        // The int limit is widened to a long and bound to the single placeholder at index 1.
        query.bindLong(1, limit);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        // This is the reader that loadFirstSettings and getSettingsPage wrap. The direct call here
        // opens no transaction of its own.
        Cursor cursor = db.query(query, null);
        try {
            // The column positions are resolved once for the whole result, not once per row, and
            // reused on every pass of the loop below.
            int colDismiss = c_2.e(cursor, "action_alarm_notification_dismiss");
            int colReminder = c_2.e(cursor, "add_event_reminder");
            int colProgram = c_2.e(cursor, "add_program_reminder");
            int colDisable = c_2.e(cursor, "downloaddisable");
            int colLinks = c_2.e(cursor, "downloadlinks");
            int colFav = c_2.e(cursor, "stationsfavorites_timestamp");
            int colCalFav = c_2.e(cursor, "calendarsfavorites_timestamp");
            int colCalError = c_2.e(cursor, "calendarserror");
            int colCalPref = c_2.e(cursor, "calendarspreference");
            int colCalPlayer = c_2.e(cursor, "calendarsplayer");
            int colCityFav = c_2.e(cursor, "citiesfavorites_timestamp");
            int colCityBirth = c_2.e(cursor, "citiesbirth");
            int colCityFail = c_2.e(cursor, "citiesfailed");
            int colCityFilter = c_2.e(cursor, "citiesfilter");
            int colCityBirthCity = c_2.e(cursor, "citiesbirth_city");
            int colCityNext = c_2.e(cursor, "citiesnext");
            int colCityOp = c_2.e(cursor, "citiesoperations");
            int colCityPrev = c_2.e(cursor, "citiesprev");
            int colCityStart = c_2.e(cursor, "citiesstartup");
            int colCitySaw = c_2.e(cursor, "citiessaw_radios_page");
            int colCityApp = c_2.e(cursor, "citiesappId");
            int colAttrFav = c_2.e(cursor, "attributesfavorites_timestamp");
            int colAttrPlayer = c_2.e(cursor, "attributesplayer");
            int colAttrTerms = c_2.e(cursor, "attributesterms");
            int colAttrAction = c_2.e(cursor, "attributesaction");
            int colAttrCounter = c_2.e(cursor, "attributescounter");
            int colAttrDur = c_2.e(cursor, "attributesduration");
            int colAttrFavTo = c_2.e(cursor, "attributesfavorite");
            int colAttrGenre = c_2.e(cursor, "attributesgenre");
            int colAttrMed = c_2.e(cursor, "attributesmedium");
            int colAttrNet = c_2.e(cursor, "attributesnetwork");
            int colAttrNot = c_2.e(cursor, "attributesnotify");
            int colAttrPlay = c_2.e(cursor, "attributesplayable");
            int colAttrSearch = c_2.e(cursor, "attributessearch");
            int colAttrSub = c_2.e(cursor, "attributessubscription");
            int colAttrTracks = c_2.e(cursor, "attributesadded_tracks");
            int colAttrRev = c_2.e(cursor, "attributesauto_reverse");
            int colAttrHome = c_2.e(cursor, "attributeshome_entertainment");
            int colAttrPlayBy = c_2.e(cursor, "attributesplay_by_play");
            int colAttrTango = c_2.e(cursor, "attributestango");
            int colAttrCodec = c_2.e(cursor, "attributesaudio_codec");
            int colAttrNat = c_2.e(cursor, "attributesnational_sources");
            int colAttrTempo = c_2.e(cursor, "attributestempo");
            int colAttrCrime = c_2.e(cursor, "attributestrue_crime");
            int colCustomFav = c_2.e(cursor, "customfavorites_timestamp");
            int colCustomDesc = c_2.e(cursor, "customdescription");
            int colCustomEpi = c_2.e(cursor, "customepisodes");
            int colCustomTeams = c_2.e(cursor, "customteams");
            int colCustomExtra = c_2.e(cursor, "customextra");
            int colCustomTog = c_2.e(cursor, "customtoggled");
            int colCustomInd = c_2.e(cursor, "customindicator");
            int colCustomLocale = c_2.e(cursor, "customlocale");
            int colCustomMusic = c_2.e(cursor, "custommusic");
            int colCustomOp = c_2.e(cursor, "customoperation");
            int colCustomOrigin = c_2.e(cursor, "customorigin");
            int colCustomScreen = c_2.e(cursor, "customscreen");
            int colCustomUser = c_2.e(cursor, "customuser");
            int colCustomOrch = c_2.e(cursor, "customorchestral");
            int colProgFav = c_2.e(cursor, "programmingfavorites_timestamp");
            int colProgGlob = c_2.e(cursor, "programmingglobal");
            int colProgPrev = c_2.e(cursor, "programmingprev_sport");
            int colProgMod = c_2.e(cursor, "programmingmodel");
            int colProgSport = c_2.e(cursor, "programmingsports");
            int colProgSummary = c_2.e(cursor, "programmingsummary");
            int colProgFul = c_2.e(cursor, "programmingfulfilled");
            int colMsgFav = c_2.e(cursor, "messagefavorites_timestamp");
            int colMsgDis = c_2.e(cursor, "messagedisconnected");
            int colMsgRem = c_2.e(cursor, "messagereminder");
            int colAwdFav = c_2.e(cursor, "awardfavorites_timestamp");
            int colAwdSol = c_2.e(cursor, "awardsolutions");
            int colAwdSuite = c_2.e(cursor, "awardsuite");
            int colAwdFreq = c_2.e(cursor, "awardbackup_frequency");
            int colAwdContrap = c_2.e(cursor, "awardcontraption");
            int colAwdCoord = c_2.e(cursor, "awardcoordinate");
            int colAwdEnc = c_2.e(cursor, "awardencoding");
            int colAwdEvent = c_2.e(cursor, "awardevent_type");
            int colAwdJunk = c_2.e(cursor, "awardjunk_files");
            int colAwdMiles = c_2.e(cursor, "awardmiles");
            int colAwdPerf = c_2.e(cursor, "awardperformance");
            int colAwdQueries = c_2.e(cursor, "awardqueries");
            int colAwdRecep = c_2.e(cursor, "awardreception");
            int colAwdTarget = c_2.e(cursor, "awardtarget");
            int colAwdTrans = c_2.e(cursor, "awardtransition");
            int colAwdTrunc = c_2.e(cursor, "awardtruncation");
            int colAwdSound = c_2.e(cursor, "awardsound_analysis");
            int colSwingFav = c_2.e(cursor, "swingfavorites_timestamp");
            int colSwingAm = c_2.e(cursor, "swingam_radio");
            int colSwingChar = c_2.e(cursor, "swingcharacteristic");
            int colSwingListen = c_2.e(cursor, "swinglisten_everywhere");
            // The list is given room for every row the cursor reports up front. For example, 5
            // rows fill it to 5 without further growth.
            List list = new ArrayList(cursor.getCount());
            // A new cursor starts before the first row, so the first moveToNext lands on row one.
            // The loop ends once moveToNext returns false after the last row.
            while (cursor.moveToNext()) {
                long dismissId = cursor.getLong(colDismiss);
                long reminderId = cursor.getLong(colReminder);
                // Each pass reads only the current row. The local values are rebuilt from scratch,
                // so nothing carries over from the previous row.
                String program = cursor.isNull(colProgram) ? null : cursor.getString(colProgram);
                // The same both-null rule as the single-row readers: one non-null download column
                // is enough to build the group.
                DownloadSettings download = (cursor.isNull(colDisable) && cursor.isNull(colLinks)) ? null : new DownloadSettings(
                        cursor.isNull(colDisable) ? null : cursor.getString(colDisable),
                        cursor.isNull(colLinks) ? null : cursor.getString(colLinks)
                );
                // For example, a stored 0 gives a StationSettings built with false, and NULL gives
                // no StationSettings at all.
                StationSettings station = !cursor.isNull(colFav) ? new StationSettings(cursor.getInt(colFav) != 0) : null;
                // The calendar group for this row, with the favorites flag passed last, as in the
                // single-row readers.
                CalendarSettings calendar = (cursor.isNull(colCalFav) && cursor.isNull(colCalError) && cursor.isNull(colCalPref) && cursor.isNull(colCalPlayer)) ? null : new CalendarSettings(
                        cursor.getInt(colCalError),
                        cursor.getLong(colCalPlayer),
                        cursor.isNull(colCalPref) ? null : cursor.getString(colCalPref),
                        cursor.getInt(colCalFav) != 0
                );
                // The city group is built from the current row's 11 columns, or left null if all
                // of them are null.
                CitySettings city = (cursor.isNull(colCityFav) && cursor.isNull(colCityBirth) && cursor.isNull(colCityFail) && cursor.isNull(colCityFilter) && cursor.isNull(colCityBirthCity) && cursor.isNull(colCityNext) && cursor.isNull(colCityOp) && cursor.isNull(colCityPrev) && cursor.isNull(colCityStart) && cursor.isNull(colCitySaw) && cursor.isNull(colCityApp)) ? null : new CitySettings(
                        cursor.getInt(colCityFav) != 0,
                        cursor.getLong(colCityBirth),
                        cursor.getLong(colCityFail),
                        cursor.getLong(colCityFilter),
                        cursor.getInt(colCityBirthCity),
                        cursor.getLong(colCityNext),
                        cursor.getLong(colCityOp),
                        cursor.getLong(colCityPrev),
                        cursor.getInt(colCityStart),
                        cursor.isNull(colCitySaw) ? null : cursor.getString(colCitySaw),
                        cursor.isNull(colCityApp) ? null : cursor.getString(colCityApp)
                );
                // For a row where only attributestempo is set, this still builds a full
                // SyncSettings. Every other column is read through its getter without an isNull
                // check.
                SyncSettings sync = (cursor.isNull(colAttrFav) && cursor.isNull(colAttrPlayer) && cursor.isNull(colAttrTerms) && cursor.isNull(colAttrAction) && cursor.isNull(colAttrCounter) && cursor.isNull(colAttrDur) && cursor.isNull(colAttrFavTo) && cursor.isNull(colAttrGenre) && cursor.isNull(colAttrMed) && cursor.isNull(colAttrNet) && cursor.isNull(colAttrNot) && cursor.isNull(colAttrPlay) && cursor.isNull(colAttrSearch) && cursor.isNull(colAttrSub) && cursor.isNull(colAttrTracks) && cursor.isNull(colAttrRev) && cursor.isNull(colAttrHome) && cursor.isNull(colAttrPlayBy) && cursor.isNull(colAttrTango) && cursor.isNull(colAttrCodec) && cursor.isNull(colAttrNat) && cursor.isNull(colAttrTempo) && cursor.isNull(colAttrCrime)) ? null : new SyncSettings(
                        cursor.getInt(colAttrFav) != 0,
                        cursor.getLong(colAttrPlayer),
                        cursor.getInt(colAttrTerms) != 0,
                        cursor.getLong(colAttrAction),
                        cursor.getLong(colAttrCounter),
                        cursor.getLong(colAttrDur),
                        cursor.getFloat(colAttrFavTo),
                        cursor.getInt(colAttrGenre),
                        cursor.getLong(colAttrMed),
                        cursor.getLong(colAttrNet),
                        cursor.isNull(colAttrNot) ? null : Integer.valueOf(cursor.getInt(colAttrNot)),
                        cursor.isNull(colAttrPlay) ? null : Long.valueOf(cursor.getLong(colAttrPlay)),
                        cursor.getLong(colAttrSearch),
                        cursor.getFloat(colAttrSub),
                        cursor.getLong(colAttrTracks),
                        cursor.getFloat(colAttrRev),
                        cursor.getLong(colAttrHome),
                        cursor.getInt(colAttrPlayBy),
                        cursor.getInt(colAttrTango) != 0,
                        cursor.getLong(colAttrCodec),
                        cursor.getLong(colAttrNat),
                        cursor.getInt(colAttrTempo),
                        cursor.getLong(colAttrCrime)
                );
                // The custom group for this row. Its constructor argument order must stay in step
                // with the column list checked here.
                CustomSettings custom = (cursor.isNull(colCustomFav) && cursor.isNull(colCustomDesc) && cursor.isNull(colCustomEpi) && cursor.isNull(colCustomTeams) && cursor.isNull(colCustomExtra) && cursor.isNull(colCustomTog) && cursor.isNull(colCustomInd) && cursor.isNull(colCustomLocale) && cursor.isNull(colCustomMusic) && cursor.isNull(colCustomOp) && cursor.isNull(colCustomOrigin) && cursor.isNull(colCustomScreen) && cursor.isNull(colCustomUser) && cursor.isNull(colCustomOrch)) ? null : new CustomSettings(
                        cursor.getInt(colCustomFav) != 0,
                        cursor.getInt(colCustomDesc) != 0,
                        cursor.getLong(colCustomEpi),
                        cursor.getInt(colCustomTeams) != 0,
                        cursor.getLong(colCustomExtra),
                        cursor.getLong(colCustomTog),
                        cursor.getLong(colCustomInd),
                        cursor.getInt(colCustomLocale),
                        cursor.getLong(colCustomMusic),
                        cursor.getInt(colCustomOp),
                        cursor.getFloat(colCustomOrigin),
                        cursor.getLong(colCustomScreen),
                        cursor.isNull(colCustomUser) ? null : cursor.getString(colCustomUser),
                        cursor.getLong(colCustomOrch)
                );
                // Booleans here come from getInt != 0. For example, 1 becomes true and 0 becomes
                // false.
                ProgrammingSettings programming = (cursor.isNull(colProgFav) && cursor.isNull(colProgGlob) && cursor.isNull(colProgPrev) && cursor.isNull(colProgMod) && cursor.isNull(colProgSport) && cursor.isNull(colProgSummary) && cursor.isNull(colProgFul)) ? null : new ProgrammingSettings(
                        cursor.getInt(colProgFav) != 0,
                        cursor.getLong(colProgGlob),
                        cursor.getInt(colProgPrev) != 0,
                        cursor.getInt(colProgMod),
                        cursor.getLong(colProgSport),
                        cursor.getInt(colProgSummary) != 0,
                        cursor.getInt(colProgFul) != 0
                );
                // A row with only messagereminder set still yields a MessageSettings.
                MessageSettings message = (cursor.isNull(colMsgFav) && cursor.isNull(colMsgDis) && cursor.isNull(colMsgRem)) ? null : new MessageSettings(
                        cursor.getLong(colMsgDis),
                        cursor.getLong(colMsgRem),
                        cursor.getInt(colMsgFav) != 0
                );
                // The award group for this row, built from the 17 award columns.
                AwardSettings award = (cursor.isNull(colAwdFav) && cursor.isNull(colAwdSol) && cursor.isNull(colAwdSuite) && cursor.isNull(colAwdFreq) && cursor.isNull(colAwdContrap) && cursor.isNull(colAwdCoord) && cursor.isNull(colAwdEnc) && cursor.isNull(colAwdEvent) && cursor.isNull(colAwdJunk) && cursor.isNull(colAwdMiles) && cursor.isNull(colAwdPerf) && cursor.isNull(colAwdQueries) && cursor.isNull(colAwdRecep) && cursor.isNull(colAwdTarget) && cursor.isNull(colAwdTrans) && cursor.isNull(colAwdTrunc) && cursor.isNull(colAwdSound)) ? null : new AwardSettings(
                        cursor.getInt(colAwdFav) != 0,
                        cursor.getLong(colAwdSol),
                        cursor.getInt(colAwdSuite) != 0,
                        cursor.getLong(colAwdFreq),
                        cursor.getLong(colAwdContrap),
                        cursor.getLong(colAwdCoord),
                        cursor.getLong(colAwdEnc),
                        cursor.getLong(colAwdEvent),
                        cursor.getLong(colAwdJunk),
                        cursor.getLong(colAwdMiles),
                        cursor.getLong(colAwdPerf),
                        cursor.getLong(colAwdQueries),
                        cursor.getLong(colAwdRecep),
                        cursor.getLong(colAwdTarget),
                        cursor.getLong(colAwdTrans),
                        cursor.getLong(colAwdTrunc),
                        cursor.getLong(colAwdSound)
                );
                // The swing group for this row, keeping null for any of its three string columns
                // that is NULL.
                SwingSettings swing = (cursor.isNull(colSwingFav) && cursor.isNull(colSwingAm) && cursor.isNull(colSwingChar) && cursor.isNull(colSwingListen)) ? null : new SwingSettings(
                        cursor.getInt(colSwingFav) != 0,
                        cursor.isNull(colSwingAm) ? null : cursor.getString(colSwingAm),
                        cursor.isNull(colSwingChar) ? null : cursor.getString(colSwingChar),
                        cursor.isNull(colSwingListen) ? null : cursor.getString(colSwingListen)
                );
                // Records are appended in cursor order, so the list order follows the order in
                // which the query returned the rows.
                list.add(new SyncRecord(dismissId, reminderId, program, download, station, calendar, city, sync, custom, programming, message, award, swing));
            }
            // An empty table, or a limit of 0, reaches this point with the loop never run and
            // returns the empty list.
            return list;
        } finally {
            // The cursor is closed and the query released even when mapping a row throws partway
            // through the list.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final int getCountById(long id) {
        return 0;
    }

    /**
     * Runs getSettingsLimit with the caller's limit inside a transaction. It differs from
     * loadFirstSettings only in that the limit is not fixed at 1.
     */
    @Override
    public final List getSettingsPage(int limit) {
        RoomDatabase db = this.database;
        // No assertion is made before the transaction begins. getSettingsLimit makes that check
        // inside it.
        db.beginTransaction();
        try {
            // The limit is passed straight through, so a negative value reads every row and 0
            // returns an empty list.
            List settings = getSettingsLimit(limit);
            db.setTransactionSuccessful();
            db.endTransaction();
            return settings;
        } catch (Throwable th) {
            // The transaction is ended without a success mark, then the Throwable from the read is
            // rethrown.
            db.endTransaction();
            throw th;
        }
    }
}
