package app.config

/**
 * Binds one request's arguments so the same call can be retried against each base URL.
 */
class FetchSourceJob(
    private val endpointPath: String,
    private val sourceName: String,
    private val params: Map<String, Any?>?,
    private val extra: Any?,
) : suspend (String) -> Any? {
    override suspend operator fun invoke(baseUrl: String): Any? {
        return request(
            client = client,
            baseUrl = baseUrl,
            endpointPath = endpointPath,
            sourceName = sourceName,
            params = params,
            timeoutConfig = extra,
        )
    }
}
