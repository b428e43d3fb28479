/*
 * Shows one switch for the grid listing, which starts from the stored preference with grid on by
 * default. Each change is saved through the user settings service, and the back button returns to
 * the previous screen.
 */
package com.tordato.countryradios.screens.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.facebook.internal.PreferenceHelpers
import com.tordato.countryradios.R
import utils.services

/** The app's settings: how lists are shown. */
class SettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val application = requireActivity().application
        val gridSwitch = view.findViewById<CompoundButton>(R.id.switch_listing_grid)
        // The switch is checked before its listener is attached, so showing the stored value does
        // not save it again.
        gridSwitch.isChecked = PreferenceHelpers.getBoolean(application, R.string.pref_key_listing_grid, true)
        gridSwitch.setOnCheckedChangeListener { _, isGrid ->
            services().userSettings.saveListingType(application, isGrid)
        }
        // navigateUp leaves this destination for its parent in the navigation graph.
        view.findViewById<View>(R.id.btn_settings_back).setOnClickListener { findNavController().navigateUp() }
    }
}
