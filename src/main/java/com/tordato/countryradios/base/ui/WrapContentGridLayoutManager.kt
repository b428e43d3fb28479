package com.tordato.countryradios.base.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.tordato.countryradios.R
import settings.UserSettings

/** The grid of the result lists, with the app's number of columns. */
class WrapContentGridLayoutManager(preferences: UserSettings) : GridLayoutManager(
    preferences.context,
    preferences.context.resources.getInteger(R.integer.grid_span_count)
)
