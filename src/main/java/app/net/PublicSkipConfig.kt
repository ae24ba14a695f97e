/*
 * Holds whether skipping applies plus optional intro and outro ranges.
 */
package app.net

data class PublicSkipConfig(
    val eligible: Boolean,
    val intro: SkipRange?,
    val outro: SkipRange?
)
