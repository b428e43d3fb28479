package probes

/** What the resolvers of remotely resolved streams are built with. */
class ProbeFactory(val platformSupport: Any?, val callbacks: Any?)
