/*
 * A vertical header that inflates its own layout into itself. It exposes the settings button and
 * the list-type selector for the hosting screen to wire up, and it takes the search click listener
 * through a setter.
 */
package com.tordato.countryradios.base.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.tordato.countryradios.R

/** The header of the main tabs: the search action, the list type and the settings button. */
class MainActivityDynamicHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val btnSettings: View
    val listingType: ListingTypeSelector
    private val btnSearch: View

    init {
        orientation = VERTICAL
        setBackgroundResource(R.color.header_background)
        // Inflation has to come first, because the findViewById calls below look up children that
        // attachToRoot has just added to this view.
        LayoutInflater.from(context).inflate(R.layout.view_main_header, this, true)
        btnSettings = findViewById(R.id.btn_settings)
        btnSearch = findViewById(R.id.btn_search)
        listingType = findViewById(R.id.listing_type)
    }

    fun setOnSearchClickListener(listener: View.OnClickListener) {
        btnSearch.setOnClickListener(listener)
    }

    /**
     * The fragment must sit in a navigation host, or findNavController throws
     * IllegalStateException.
     */
    fun openSettings(fragment: Fragment) {
        fragment.findNavController().navigate(R.id.action_global_settings)
    }
}
