/*
 * Rebuilds a LocationSettings object from a JSON object string that holds fourteen named fields.
 * The values are passed to the constructor by position, so their order here decides which field
 * each key fills.
 */
package com.facebook.appevents;

import app.location.LocationSettings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Shrunk helper of the app (not Facebook's): a(json) reads the LocationSettings JSON that
 * SettingsStore.saveSettings writes.
 */
public final class LocationSettingsJson {
    private LocationSettingsJson() {
    }

    public static LocationSettings parse(String json) {
        // parseString throws on malformed text, and getAsJsonObject throws when the top level is
        // not an object.
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        // Every key must be present: get returns null for a missing key, and the getAs call on
        // that null throws NullPointerException. A value of the wrong kind throws from its getAs
        // conversion.
        return new LocationSettings(
                o.get("time_elapsed_interval").getAsLong(),
                o.get("fetch_settings_interval").getAsLong(),
                o.get("send_vpn_change_constraint").getAsBoolean(),
                o.get("send_location_change_constraint").getAsBoolean(),
                o.get("send_time_elapsed_constraint").getAsBoolean(),
                o.get("last_location_max_age").getAsLong(),
                o.get("lr_interval").getAsLong(),
                o.get("lr_priority").getAsInt(),
                o.get("lr_smallest_displacement").getAsFloat(),
                o.get("location_info_timeout").getAsLong(),
                o.get("last_downloaded_at").getAsLong(),
                o.get("use_flp_and_alm").getAsBoolean(),
                o.get("last_known_location_info_max_age").getAsLong(),
                o.get("is_enabled").getAsBoolean());
    }
}
