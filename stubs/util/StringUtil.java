// Stand-in for Room's StringUtil.appendPlaceholders (androidx.room.util, room-runtime) in the call
// form the DAOs use, with the arguments swapped. It hands on to Room.
package util;

public final class StringUtil {
    public static void appendPlaceholders(int count, StringBuilder builder) {
        androidx.room.util.StringUtil.appendPlaceholders(builder, count);
    }
}
