package core

/** The state of the running app, shared by its screens. */
class AppState private constructor() {
    companion object {
        @JvmStatic
        val instance: AppState by lazy { AppState() }
    }
}
