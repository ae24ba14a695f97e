/*
 * Holds a list of URLs with an optional revision number.
 */
package app.config

data class Sources(val revision: Long?, val urls: List<String>)
