/*
 * Coroutine body that runs one endpoint configuration fetch through ApiClient.
 */
package app.config

class EndpointRefreshCoroutine : suspend () -> Unit {
    override suspend fun invoke() {
        ApiClient.fetchEndpointConfig()
    }
}
