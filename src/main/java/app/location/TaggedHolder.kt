package app.location

/** The SDK's scheduler entry that a video test runs under, known by its tag. */
class TaggedHolder(val tag: String)
