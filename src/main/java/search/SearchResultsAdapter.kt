/*
 * A RecyclerView adapter whose view type is read per position from isGridMode, choosing between
 * grid and list layouts. setItems replaces the list wholesale and logs its size with the query.
 * Each bind reads the favourites from settings to mark the star. Clicks go either to the settings'
 * favourite toggle or to onItemClick.
 */
package search

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.playables.PlayableItem
import com.tordato.countryradios.R
import settings.UserSettings
import tracking.Debugger
import tracking.EventLogger

/** The result items as grid tiles or list rows; the star of an item adds it to the favourites. */
class SearchResultsAdapter(
    private val placeholder: Drawable?,
    private val preferences: UserSettings,
    private val debugger: Debugger,
    private val eventLogger: EventLogger,
    private val rvPool: RecyclerView.RecycledViewPool
) : RecyclerView.Adapter<SearchResultsAdapter.ItemHolder>() {

    /**
     * This flag is also read by WrapSpanSizeLookup, so the view type and the span size follow the
     * same flag.
     */
    var isGridMode = false
    var onItemClick: ((PlayableItem) -> Unit)? = null
    private var items: List<PlayableItem> = emptyList()

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.item_image)
        val title: TextView = view.findViewById(R.id.item_title)
        val subtitle: TextView = view.findViewById(R.id.item_subtitle)
        val favorite: TextView = view.findViewById(R.id.item_favorite)
    }

    fun setItems(context: Context, data: SearchResultsData) {
        debugger.log("SearchResults", "${data.items.size} results for \"${data.query}\"")
        items = data.items
        // Because the whole list is swapped, every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The pool is passed in and can be shared, so view types 0 and 1 must mean these same
        // layouts wherever it is used.
        recyclerView.setRecycledViewPool(rvPool)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (isGridMode) GRID else LIST

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val layout = if (viewType == GRID) R.layout.item_search_result_grid else R.layout.item_search_result_list
        return ItemHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        // The placeholder is set on every bind so a recycled holder does not keep an earlier
        // image.
        holder.image.setImageDrawable(placeholder)
        holder.title.text = item.title
        holder.subtitle.text = item.subtitle
        // favorites() parses the saved JSON on each bind; the star is selected when an equal item
        // is among those entries.
        holder.favorite.isSelected = item in preferences.favorites()
        holder.favorite.setOnClickListener {
            eventLogger.logEvent("favorite", item.title)
            // This listener does not change the star's selected state itself.
            preferences.toggleFavorite(it.context.applicationContext, item)
        }
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    companion object {
        const val LIST = 0
        const val GRID = 1
    }
}
