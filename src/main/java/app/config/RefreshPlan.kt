/*
 * Pairs an optional Sources value with a list of URL strings.
 */
package app.config

data class RefreshPlan(
  val sources: Sources?,
  val urls: List<String>,
)
