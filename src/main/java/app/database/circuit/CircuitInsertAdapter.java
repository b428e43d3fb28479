/*
 * Supplies the INSERT text and the parameter binding that CircuitDao's insert adapters use to
 * write one CircuitRecord into the circuit table. conflictMode picks the conflict clause: 0 gives
 * INSERT OR IGNORE, and any other value gives INSERT OR REPLACE. The base EntityInsertionAdapter
 * compiles createQuery() and then calls bind() for each record, so the column list and the bind
 * positions must stay in the same order.
 */
package app.database.circuit;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;

import records.CircuitRecord;

public final class CircuitInsertAdapter extends EntityInsertionAdapter {

    /**
     * Read by both createQuery and bind: 0 selects the IGNORE path, and every other value selects
     * the REPLACE path.
     */
    public final int conflictMode;
    /**
     * Kept so that bind can reach the converter owned by the DAO.
     */
    public final CircuitDao dao;

    public CircuitInsertAdapter(CircuitDao circuitDao, TunesDatabase_Impl tunesDatabase_Impl, int i) {
        super(tunesDatabase_Impl);
        this.conflictMode = i;
        this.dao = circuitDao;
    }

    @Override
    public final String createQuery() {
        switch (this.conflictMode) {
            case 0:
                // nullif(?, 0) turns an id of 0 into NULL before it is stored, while any other id,
                // such as 42, is written unchanged.
                return "INSERT OR IGNORE INTO `circuit` (`action_alarm_notification_dismiss`,`problem`,`add_event_reminder`,`computed`,`team_name`,`stopped`,`add_program_reminder`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `circuit` (`action_alarm_notification_dismiss`,`problem`,`add_event_reminder`,`computed`,`team_name`,`stopped`,`add_program_reminder`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // The two branches bind the same seven values; the modes differ only in the statement text
        // from createQuery.
        switch (this.conflictMode) {
            case 0:
                // Positions 1 to 7 follow the column order in createQuery: id, number, time, type
                // code, name, status, note.
                supportSQLiteStatement.bindLong(1, ((CircuitRecord) obj).id);
                supportSQLiteStatement.bindLong(2, ((CircuitRecord) obj).number);
                supportSQLiteStatement.bindLong(3, ((CircuitRecord) obj).time);
                this.dao.converter.getClass();
                // The type is written as its code field; the DAO's read methods turn the stored
                // int back into a type by its position in the list of first and second.
                supportSQLiteStatement.bindLong(4, ((CircuitRecord) obj).type.code);
                String str = ((CircuitRecord) obj).name;
                // Null strings go through bindNull, because Android's bindString rejects a null
                // value.
                if (str == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, str);
                }
                String str2 = ((CircuitRecord) obj).status;
                if (str2 == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, str2);
                }
                String str3 = ((CircuitRecord) obj).note;
                if (str3 == null) {
                    supportSQLiteStatement.bindNull(7);
                    // Returning here ends bind, so the first branch never runs into the default
                    // branch.
                    return;
                } else {
                    supportSQLiteStatement.bindString(7, str3);
                    return;
                }
            default:
                supportSQLiteStatement.bindLong(1, ((CircuitRecord) obj).id);
                supportSQLiteStatement.bindLong(2, ((CircuitRecord) obj).number);
                supportSQLiteStatement.bindLong(3, ((CircuitRecord) obj).time);
                this.dao.converter.getClass();
                supportSQLiteStatement.bindLong(4, ((CircuitRecord) obj).type.code);
                String str4 = ((CircuitRecord) obj).name;
                if (str4 == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, str4);
                }
                String str5 = ((CircuitRecord) obj).status;
                if (str5 == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, str5);
                }
                String str6 = ((CircuitRecord) obj).note;
                if (str6 == null) {
                    supportSQLiteStatement.bindNull(7);
                    return;
                } else {
                    supportSQLiteStatement.bindString(7, str6);
                    return;
                }
        }
    }
}
