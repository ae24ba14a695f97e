package app.config;

/**
 * Pairs a label with a byte array. The array reference is stored as given.
 */
public final class ApiResponse {
    public final byte[] bytes;
    public final String label;

    public ApiResponse(String label, byte[] bytes) {
        this.bytes = bytes;
        this.label = label;
    }
}
