package app.holders

/** The context that a component registered its receivers with. */
class ContextHolder(val context: Any)
