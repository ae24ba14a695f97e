package app.errors

import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** A message naming the network fault behind [error], or null when it is none the user can act on. */
fun readableMessage(error: Throwable): String? = when (error.cause ?: error) {
    is UnknownHostException -> "无法连接服务器，请检查网络"
    is SocketTimeoutException -> "连接服务器超时，请稍后重试"
    else -> null
}

/** The same message, as the password login asks for it. */
fun Throwable.errorMessage(): String? = readableMessage(this)
