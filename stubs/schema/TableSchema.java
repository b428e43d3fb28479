// Stand-in for Room's TableInfo under the shrunk name that speedtest.Utils uses (its migration
// message prints the expected and the found table); only the type is used.
package schema;

public final class TableSchema {
}
