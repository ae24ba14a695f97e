package app.errors

/** Receives a failure that ResponseMapper's default kind hands on. */
interface ErrorHandler {
    fun handle(e: Throwable)
}
