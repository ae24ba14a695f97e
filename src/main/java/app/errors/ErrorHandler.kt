package app.errors

/** Receives a failure that FunctionRef's default kind hands on. */
interface ErrorHandler {
    /**
     * Gets the failure as passed; FunctionRef returns Unit after this call.
     */
    fun handle(e: Throwable)
}
