/*
 * Checked exception with a message and an optional underlying cause.
 */
package app.config;

public final class WrappedException extends Exception {
    public WrappedException(String str) {
        super(str);
    }

    public WrappedException(String str, Throwable th) {
        super(str, th);
    }
}
