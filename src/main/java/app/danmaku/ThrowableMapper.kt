package app.danmaku

/**
 * Maps a throwable to its cause or message, or checks and passes other values through.
 */
class ThrowableMapper(
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Kinds 0, 2, 3 and 6 behave the same; each casts the value to Throwable, so a non-Throwable
     * throws.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> (value as Throwable).cause
            1 -> (value as Throwable).message
            2 -> (value as Throwable).cause
            3 -> (value as Throwable).cause
            4 -> value
            // Kind 5 returns a Boolean null check, not the value.
            5 -> value == null
            6 -> (value as Throwable).cause
            else -> (value as f5.f_2) as? x5.r_2
        }
    }
}
