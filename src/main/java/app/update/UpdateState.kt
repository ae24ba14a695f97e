package app.update

/** Where the update dialog stands. */
enum class UpdateState { AVAILABLE, DOWNLOADING, INSTALLING, FAILED }
