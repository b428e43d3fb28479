package args

import android.os.Bundle

/** The arguments of SearchResultsFullFragment: the kind of results it lists. */
data class SearchResultsFullFragmentArgs(val contentType: Int) {
    fun toBundle(): Bundle = Bundle().apply { putInt("contentType", contentType) }
}
