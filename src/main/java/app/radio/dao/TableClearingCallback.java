/*
 * Wraps another DatabaseCallback and forwards every lifecycle hook to it unchanged, except that an
 * upgrade first empties each table in the given set. The set and delegate are fixed at
 * construction, and the delegate's version is passed to the base constructor. Clearing runs before
 * the delegate's onUpgrade, so its migration code sees the listed tables already empty.
 */
package app.radio.dao;

import callback.DatabaseCallback;

import android.database.sqlite.SQLiteException;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Set;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

import net.sqlcipher.database.SupportFactory;

public final class TableClearingCallback extends DatabaseCallback {
    public final DatabaseCallback delegate;
    public final Set tables;
    public TableClearingCallback(Set tables, DatabaseCallback delegate) {
        super(delegate.version, 4);
        this.tables = tables;
        this.delegate = delegate;
    }
    @Override
    public final void onCreate(SupportSQLiteDatabase database) {
        delegate.onCreate(database);
    }
    @Override
    public final void onConfigure(SupportSQLiteDatabase handle) {
        delegate.onConfigure(handle);
    }
    @Override
    public final void onOpen(SupportSQLiteDatabase database) {
        delegate.onOpen(database);
    }
    @Override
    public final void onDowngrade(SupportSQLiteDatabase database, int oldVersion, int newVersion) {
        delegate.onDowngrade(database, oldVersion, newVersion);
    }
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase database) {
        delegate.onPreMigrate(database);
    }
    // On upgrade every listed table is emptied. Errors are ignored when they name the table
    // (SQLCipher present) or are a plain SQLiteException (SQLCipher absent).
    @Override
    public final void onUpgrade(SupportSQLiteDatabase supportSQLiteDatabase, int oldVersion, int newVersion) {
        // Only a real upgrade clears tables; equal versions skip straight to the delegate.
        if (newVersion > oldVersion) {
            for (String table : (Set<String>) tables) {
                Object exceptionClass;
                try {
                    // The where clause 1 is true for every row, so each table is emptied rather
                    // than dropped.
                    supportSQLiteDatabase.delete(table, "1", null);
                } catch (Throwable error) {
                    Object found = null;
                    try {
                        // SQLCipher's SQLiteException lives next to its SupportFactory.
                        String canonicalName = SupportFactory.class.getCanonicalName();
                        if (canonicalName == null) {
                            exceptionClass = null;
                        } else {
                            // Example: net.sqlcipher.database.SupportFactory becomes
                            // net.sqlcipher.database.SQLiteException.
                            exceptionClass = Class.forName(StringsKt.replace(canonicalName, "SupportFactory", "SQLiteException", false));
                        }
                    } catch (Throwable lookupError) {
                        // A failed lookup is kept as a Result failure, which the next check turns
                        // into null so the plain SQLiteException rule applies.
                        exceptionClass = ResultKt.createFailure(lookupError);
                    }
                    if (!(exceptionClass instanceof Result.Failure)) {
                        found = exceptionClass;
                    }
                    if (found != null) {
                        // The match is case-sensitive against the error's text, so an error that
                        // does not name this table is rethrown and stops the upgrade.
                        if (!StringsKt.contains(error.toString(), table, false)) {
                            throw error;
                        }
                    } else if (!(error instanceof SQLiteException)) {
                        throw error;
                    }
                }
            }
        }
        // Forwarding happens after clearing, and a rethrown error skips it.
        DatabaseCallback callback = delegate;
        callback.onUpgrade(supportSQLiteDatabase, oldVersion, newVersion);
    }
}
