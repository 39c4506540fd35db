/*
 * Holds the outcome of one HTTP request: a status code with a body, or a thrown exception, plus
 * timing and an encrypted flag. It turns that outcome into SDK error codes and retry decisions.
 * The companion toErrorCode maps exception classes to fixed codes, and both resolve methods fall
 * back to it when no status code is set. isRetryable decides by exception type alone, while
 * isRetryableByMessage also inspects the exception message; both look at the status code only when
 * there is no exception. Each derived check catches Throwable, logs it and returns a fallback
 * value.
 */
package com.sy.adsdk.pkg

import com.sy.adsdk.api.ad.AdError

import java.util.Locale
import com.sy.adsdk.core.Logger2

data class HttpResponse(
    val responseCode: Int,
    val data: String? = null,
    val exception: Throwable? = null,
    val message: String? = null,
    val encrypted: Boolean = false,
    val requestTime: Long = 0,
    val endTime: Long = 0,
) {

    /**
     * Priority is responseCode, then the mapped exception, then defCode, with a zero responseCode
     * counting as unset. Example: responseCode 0 with a SocketTimeoutException gives 410003, and
     * with no exception gives defCode.
     */
    fun resolveCodeOrDefault(defCode: Int): Int {
        return if (responseCode != 0) {
            responseCode
        } else if (exception != null) {
            toErrorCode(exception)
        } else {
            defCode
        }
    }

    /**
     * A nonzero caller-supplied statusCode wins and is offset by AdError.ERROR_ADREQUEST.
     * Otherwise responseCode is used, and last the exception mapping, which yields 410000 when
     * exception is null because no is-check matches null.
     */
    fun resolveCode(statusCode: Int): Int {
        return if (statusCode != 0) {
            AdError.ERROR_ADREQUEST + statusCode
        } else if (responseCode != 0) {
            responseCode
        } else {
            toErrorCode(exception)
        }
    }

    /**
     * Only 2xx counts, so a response with code 0 or with only an exception is never a success.
     */
    val isSuccess: Boolean
        get() = responseCode in 200..299

    companion object {
        // Maps a network exception to an SDK error code; 410000 when nothing matches.
        fun toErrorCode(e: Throwable?): Int {
            try {
                // Order matters because some types extend others: NoRouteToHostException and
                // ConnectException are SocketExceptions, so they are tested before the
                // SocketException branch to get their own codes.
                return when {
                    e is java.net.UnknownHostException -> 410001
                    e is java.net.ConnectException -> 410002
                    e is java.net.SocketTimeoutException -> 410003
                    e is javax.net.ssl.SSLException -> 410004
                    e is java.net.MalformedURLException -> 410005
                    e is java.net.NoRouteToHostException -> 410006
                    e is java.net.ProtocolException -> 410007
                    e is java.net.HttpRetryException -> 410008
                    e is java.net.SocketException -> 410009
                    e is android.accounts.NetworkErrorException -> 410010
                    e is java.util.concurrent.TimeoutException -> 410011
                    e is java.net.UnknownServiceException -> 410012
                    else -> 410000
                }
            } catch (t: Throwable) {
                // A failure inside the mapping is logged and reported as the generic code rather
                // than thrown to the caller.
                Logger2.instance.logThrowable(t)
                return 410000
            }
        }
    }

    val isRetryable: Boolean
        get() {
            try {
                //exception first
                if ((exception != null)) {
                    // The socket, timeout and SSL types are all IOException subclasses, so the
                    // last check alone makes every IOException retryable. Any other exception type
                    // returns false without looking at responseCode.
                    return (exception is java.net.SocketTimeoutException) ||
                            (exception is java.net.UnknownHostException) ||
                            (exception is java.net.ConnectException) ||
                            (exception is java.net.SocketException) ||
                            (exception is javax.net.ssl.SSLException) ||
                            (exception is java.io.IOException)
                }

                // error, 5xx, 408, 429,
                if (responseCode in 500..599 || responseCode == 408 || responseCode == 429) {
                    // Reached only with no exception: server errors, 408 request timeout and 429
                    // too many requests count as transient.
                    return true
                }

                return false
            } catch (t: Throwable) {
                Logger2.instance.logThrowable(t)
                return false
            }
        }

    // 更详细的错误分析
    val isRetryableByMessage: Boolean
        get() {
            try {
                if ((exception != null)) {
                    // Lowercasing makes the substring checks below case-insensitive. A null
                    // message becomes empty, which sends most branches to their else case.
                    val errorMsg = exception.message?.lowercase(Locale.getDefault()) ?: ""
                    // The first matching type wins, so subclasses come before their parents:
                    // ConnectException before SocketException, and SocketTimeoutException and
                    // SSLException before IOException.
                    return when (exception) {
                        //java.net 层异常
                        is java.net.SocketTimeoutException -> {
                            // Retry unless the message mentions read without mentioning connect:
                            // "connect timed out" gives true, "read timed out" gives false, and an
                            // empty message gives true.
                            errorMsg.contains("connect") || errorMsg.contains("connection") ||
                                    !errorMsg.contains("read") // 列入重试
                        }

                        is java.net.UnknownHostException -> true // DNS 解析失败，通常可重试

                        is java.net.ConnectException -> {
                            when {
                                // The first matching phrase decides, so a message naming both a
                                // refused connection and denied permission is retryable. Unknown
                                // ConnectException messages default to true.
                                errorMsg.contains("connection refused") -> true

                                errorMsg.contains("network is unreachable") -> true

                                errorMsg.contains("no route to host") -> true

                                errorMsg.contains("timed out") -> true

                                errorMsg.contains("permission denied") -> false //通常权限问题，不易重试

                                errorMsg.contains("address already in use") -> false // 端口占用， 不可以重试

                                errorMsg.contains("cannot assign requested address") -> false // 通常配置问题

                                else -> true
                            }
                        }

                        is java.net.SocketException -> {
                            when {
                                // Unlike ConnectException, an unrecognised SocketException message
                                // yields false.
                                errorMsg.contains("connection reset") -> true

                                errorMsg.contains("broken pipe") -> true

                                errorMsg.contains("socket closed") -> true

                                errorMsg.contains("network dropped") -> true

                                errorMsg.contains("software caused connection abort") -> true

                                errorMsg.contains("too many open files") -> false // 这是客户端资源耗尽， 不易重试

                                errorMsg.contains("file descriptor in bad state") -> false

                                errorMsg.contains("insufficient resources") -> false

                                else -> false // 保守策略
                            }
                        }

                        is javax.net.ssl.SSLException -> {
                            // TLS/SSL 握手问题，通常部分可重试
                            (errorMsg.contains("handshake timed out") ||
                                    errorMsg.contains("handshake aborted") ||
                                    errorMsg.contains("handshake failure") ||
                                    errorMsg.contains("peer closed") || // 对端主动关闭
                                    errorMsg.contains("connection reset")) && // 连接重置
                                    !errorMsg.contains("certificate") && // 证书问题，配置问题
                                    !errorMsg.contains("hostname verification failed") &&
                                    !errorMsg.contains("unable to find valid certification path") &&
                                    !errorMsg.contains("unsupported protocol") // 客户端与服务端支持的协议版本不兼容
                        }

                        is java.io.IOException -> {
                            // Only IOExceptions not taken by an earlier branch reach here. Only
                            // stream-truncation, connection-pool and some proxy messages are
                            // retryable; everything else, including the listed file-system names,
                            // returns false.
                            when {
                                // io 常见问题

                                //stream 相关
                                errorMsg.contains("unexpected end of stream") -> true
                                errorMsg.contains("unexpected end of file") -> true
                                errorMsg.contains("premature eof") -> true

                                // connection pool
                                errorMsg.contains("connection pool") -> true
                                errorMsg.contains("connection lease") -> true

                                //代理相关
                                errorMsg.contains("proxy") -> {
                                    // Once a message mentions proxy, this branch decides and the
                                    // file-system checks below are not consulted. "proxy
                                    // unavailable" gives true, "proxy auth required" gives false.
                                    errorMsg.contains("unavailable") ||
                                            errorMsg.contains("closed") ||
                                            errorMsg.contains("503") // 代理不可用，可重试

                                }

                                // 文件系统问题，通常与 设备相关，不易重试
                                errorMsg.contains("enospc") -> false // No space left on device
                                errorMsg.contains("eacces") -> false // Permission denied
                                errorMsg.contains("enoent") -> false // No such file or directory
                                errorMsg.contains("eisdir") -> false // Is a directory
                                errorMsg.contains("enotdir") -> false // Not a directory
                                errorMsg.contains("eexist") -> false // File exists
                                errorMsg.contains("erofs") -> false // Read-only file system
                                errorMsg.contains("enospc") -> false // No space left on device
                                errorMsg.contains("edquot") -> false // Disk quota exceeded
                                errorMsg.contains("efbig") -> false // File too large
                                errorMsg.contains("enametoolong") -> false // File name too long

                                else -> false
                            }
                        }

                        else -> false
                    }
                }

                // error, 5xx, 408, 429,
                if (responseCode in 500..599 || responseCode == 408 || responseCode == 429) {
                    return true
                }
                return false
            } catch (t: Throwable) {
                Logger2.instance.logThrowable(t)
                return false
            }
        }

    override fun toString(): String {
        // Lists all seven constructor fields, including the full data body.
        return "SYHttpResponse(responseCode=$responseCode, data=$data, exception=$exception, message=$message, encrypted=$encrypted, requestTime=$requestTime, endTime=$endTime)"
    }
}
