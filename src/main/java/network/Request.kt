package network

/** An HTTP request's address. */
class Request(val url: String, val kind: Int)
