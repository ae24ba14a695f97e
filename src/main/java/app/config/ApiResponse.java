package app.config;

/**
 * Pairs a content type with a body. The array reference is stored as given.
 */
public final class ApiResponse {
    public final byte[] body;
    public final String contentType;

    public ApiResponse(String contentType, byte[] body) {
        this.body = body;
        this.contentType = contentType;
    }
}
