package app.common

/** Placeholder action of a filter option holder before any focus task is posted; does nothing. */
class ActionRunnable(private val kind: Int) : Runnable {
    /**
     * No body: posting or cancelling this placeholder changes nothing on screen.
     */
    override fun run() {}
}
