/*
 * Update check result; missing fields arrive as false, 0 or empty strings.
 */
package app.net

data class TvUpdateInfo(
    val hasUpdate: Boolean,
    val versionCode: Long,
    val versionName: String,
    val downloadUrl: String,
    val fileSize: Long,
    val releaseNotes: String,
)
