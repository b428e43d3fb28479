package menu

import android.view.MenuItem

/** The grid and list actions of a menu: the one for the mode not shown is offered. */
class ListTypeMenu(private val gridItem: MenuItem, private val listItem: MenuItem) {

    var onListTypeSelected: ((Boolean) -> Unit)? = null

    init {
        gridItem.setOnMenuItemClickListener { select(true) }
        listItem.setOnMenuItemClickListener { select(false) }
    }

    fun setGridMode(isGrid: Boolean) {
        gridItem.isVisible = !isGrid
        listItem.isVisible = isGrid
    }

    private fun select(isGrid: Boolean): Boolean {
        setGridMode(isGrid)
        onListTypeSelected?.invoke(isGrid)
        return true
    }
}
