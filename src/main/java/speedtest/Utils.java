/*
 * A set of static helpers for building Gson instances and strings, running Room schema SQL,
 * configuring an ad object, and turning integer codes into names. Each method stands alone and
 * keeps no state between calls.
 */
package speedtest;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.inmobi.media.Kb_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import p.haeg.w.ve;


public abstract class Utils {

    public static Gson newGson() {
        return new GsonBuilder().create();
    }

    /**
     * Offset 1 returns the last element. Offset 0, or an offset larger than the list, throws
     * IndexOutOfBoundsException.
     */
    public static Object peekFromEnd(int offset, ArrayList list) {
        return list.get(list.size() - offset);
    }

    /**
     * For example, (5, "a", "b", "c") gives "a5bc", with the value placed right after the prefix.
     */
    public static String concatWithInt(int value, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(value).append(middle).append(suffix).toString();
    }

    public static String concatWithObject(Kb_2 value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatWithLong(String prefix, long value, String suffix) {
        return Helpers.builderWithLong(value, prefix).append(suffix).toString();
    }

    public static String concatWithEnums(String prefix, TableInfo first, String middle, TableInfo second) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return (first + second) + third;
    }

    /**
     * The builder is changed in place, so the caller's builder keeps the appended text. A null num
     * appends "null".
     */
    public static String appendAndToString(StringBuilder sb, Integer num, char c) {
        sb.append(num);
        sb.append(c);
        return sb.toString();
    }

    public static String appendObjectAndToString(StringBuilder sb, Object obj, String suffix) {
        sb.append(obj);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newStringBuilderWithLong(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildStringBuilder(String prefix, String first, String second, int value, String suffix) {
        return new StringBuilder(prefix).append(first).append(second).append(value).append(suffix);
    }

    /**
     * Stores the column under key, then returns a new empty set with the given capacity that has
     * no tie to the map.
     */
    public static HashSet putAndCreateSet(HashMap map, String key, TableInfo.Column column, int capacity) {
        map.put(key, column);
        return new HashSet<>(capacity);
    }

    /**
     * The statements run in the order given with no transaction here. If one throws, the later
     * ones do not run.
     */
    public static void execSqlAll(SupportSQLiteDatabase database, String first, String second, String third, String fourth) {
        database.execSQL(first);
        database.execSQL(second);
        database.execSQL(third);
        database.execSQL(fourth);
    }

    public static void appendWithSeparator(StringBuilder sb, String first, char separator, String second) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
    }

    public static void appendThree(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    public static void configureAd(ve veVar, Map map, AdFormat adFormat, String str, AdSdk adSdk) {
        veVar.a(map, adFormat);
        veVar.b(str);
        veVar.a(adSdk);
    }

    /**
     * Unknown codes return the four-letter text "null", not a null reference. The same holds for
     * the other name lookups below.
     */
    public static String errorCodeName(int code) {
        return switch (code) {
            case 1 -> "UNKNOWN";
            case 2 -> "EXCEPTION_BEFORE_LOAD";
            case 3 -> "INTERNAL_ERROR";
            case 4 -> "INVALID_REQUEST";
            case 5 -> "NETWORK_ERROR";
            case 6 -> "NO_FILL";
            default -> "null";
        };
    }

    public static String securityProtocolName(int code) {
        return switch (code) {
            case 1 -> "TLS";
            case 2 -> "PLAINTEXT";
            default -> "null";
        };
    }

    public static String directionName(int code) {
        return switch (code) {
            case 1 -> "INBOUND";
            case 2 -> "OUTBOUND";
            default -> "null";
        };
    }

    public static String overflowStrategyName(int code) {
        // For example, code 2 passes the first test (2 != 1) and fails the second, giving
        // "DROP_OLDEST". Codes 1 and 3 give SUSPEND and DROP_LATEST.
        return code != 1 ? code != 2 ? code != 3 ? "null" : "DROP_LATEST" : "DROP_OLDEST" : "SUSPEND";
    }
}
