/*
 * Binds one API request's path, method, params and body so it can be replayed against any base URL
 * given to invoke, using the shared HTTP client.
 */
package app.config

class FetchSourceJob(
    private val endpointPath: String,
    private val method: String,
    private val params: Map<String, Any?>?,
    private val body: Any?,
) : suspend (String) -> ApiResponse {
    override suspend operator fun invoke(baseUrl: String): ApiResponse {
        return ApiClient.request(
            httpClient = ApiClient.httpClient!!,
            baseUrl = baseUrl,
            path = endpointPath,
            method = method,
            params = params,
            body = body,
        )
    }
}
