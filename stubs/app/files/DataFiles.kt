// DataStore's Context.dataStoreFile under the name the app calls: the file under files/datastore.
package app.files

import android.content.Context
import java.io.File

object DataFiles {
    @JvmStatic
    fun resolve(context: Context, fileName: String): File =
        File(context.applicationContext.filesDir, "datastore/$fileName")
}
