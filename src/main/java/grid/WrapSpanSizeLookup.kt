package grid

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.tordato.countryradios.R
import search.SearchResultsAdapter

/** In grid mode each item takes gridSpan spans; in list mode an item takes the whole row. */
class WrapSpanSizeLookup(
    private val adapter: SearchResultsAdapter,
    context: Context,
    private val gridSpan: Int
) : GridLayoutManager.SpanSizeLookup() {

    private val spanCount = context.resources.getInteger(R.integer.grid_span_count)

    override fun getSpanSize(position: Int): Int = if (adapter.isGridMode) gridSpan else spanCount
}
