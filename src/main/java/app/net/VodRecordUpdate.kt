/*
 * Pairs a remarks string with a doubanCover string in one data class.
 */
package app.net

data class VodRecordUpdate(
    val remarks: String,
    val doubanCover: String
)
