/*
 * Identifies a line by key and an episode by its position field.
 */
package app.danmaku

data class SourceSwitchTarget(val sourceKey: String, val sourceName: String, val episodePosition: Int)
