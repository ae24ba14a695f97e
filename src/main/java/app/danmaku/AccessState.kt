package app.danmaku

/** Result of [PlaybackGate.checkPlaybackAccess]. */
enum class AccessState { ALLOWED, EXPIRED }
