// Stand-in for Room's database builder under the shrunk name that the location SDK calls:
// d = Room.databaseBuilder, l = requireMigration, m_2 = allowDestructiveMigrationOnDowngrade,
// b() = build(). It hands on to the served androidx.room.
package n2

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

class a_2<T : RoomDatabase>(private val builder: RoomDatabase.Builder<T>) {
    @JvmField
    var l = true

    @JvmField
    var m_2 = false

    fun b(): T {
        if (!l) builder.fallbackToDestructiveMigration() else if (m_2) builder.fallbackToDestructiveMigrationOnDowngrade()
        return builder.build()
    }

    companion object {
        @JvmStatic
        fun <T : RoomDatabase> d(context: Context, klass: Class<T>, name: String) = a_2(Room.databaseBuilder(context, klass, name))
    }
}
