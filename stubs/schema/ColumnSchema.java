// Stand-in for Room's TableInfo.Column under the shrunk name that speedtest.Utils uses (it puts
// one into a column map); only the type is used.
package schema;

public final class ColumnSchema {
}
