package com.tordato.countryradios.databinding

import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

/** The views of cr_fragment_search_results_full. */
class CrFragmentSearchResultsFullBinding(
    val root: RelativeLayout,
    val recyclerView: RecyclerView,
    val toolbar: Toolbar
)
