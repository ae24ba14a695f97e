package app.net

/** One public skip point: [seconds] into the video, at config [version]. */
data class SkipRange(val seconds: Int, val version: Long)
