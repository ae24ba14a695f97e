package app.net

/**
 * Outcome of an HTTP call: success flag, status code and body text.
 */
data class HttpResult(val successful: Boolean, val code: Int, val body: String)
