package com.tordato.countryradios.base.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tordato.countryradios.R

/** Two buttons that choose how lists are shown: as a grid or as a list. */
class ListingTypeSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val gridButton: View
    private val listButton: View
    private var onListTypeSelected: ((Boolean) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_listing_type, this, true)
        gridButton = findViewById(R.id.btn_listing_grid)
        listButton = findViewById(R.id.btn_listing_list)
        gridButton.setOnClickListener { selectListingType(true, true) }
        listButton.setOnClickListener { selectListingType(false, true) }
    }

    fun setOnListTypeSelected(listener: (Boolean) -> Unit) {
        onListTypeSelected = listener
    }

    /** Shows the type as selected, and tells the listener when notify is set. */
    fun selectListingType(isGrid: Boolean, notify: Boolean) {
        gridButton.isSelected = isGrid
        listButton.isSelected = !isGrid
        if (notify) onListTypeSelected?.invoke(isGrid)
    }
}
