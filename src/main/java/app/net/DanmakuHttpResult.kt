/*
 * Carries an HTTP response's success flag, status code and body text.
 */
package app.net

data class DanmakuHttpResult(val successful: Boolean, val code: Int, val body: String)
