package prefs;

/** The app's preferences, as the ad managers hold them. */
public class AppPreferences {
}
