/*
 * Maps a failed download's exception to a numeric failure code and broadcasts it. reportError
 * always logs the throwable and sets the task's status to 5 through the shared processor. Only
 * when reportEnabled is true does it classify the exception and call sendFailBroadcast with an
 * empty message.
 */
package com.sy.adsdk.core

import android.accounts.NetworkErrorException
import android.content.Context
import com.sy.adsdk.core.download.SYDownloadProcessor
import com.sy.adsdk.core.download.SYDownloadTask
import java.net.ConnectException
import java.net.HttpRetryException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException

class DownloadErrorReporter(var task: SYDownloadTask) {
    var callback: DownloadTask? = null
    var context: Context? = null
    var reportEnabled: Boolean = false
    var extra: String = ""

    fun reportError(throwable: Throwable) {
        Logger2.logThrowable(throwable)
        SYDownloadProcessor.instance.updateStatus(task, 5)
        if (reportEnabled) {
            val type = try {
                // Order matters here: ConnectException and NoRouteToHostException extend
                // SocketException, so they must be tested before it. Anything unmatched, such as a
                // plain IOException, yields 410000.
                when (throwable) {
                    is UnknownHostException -> 410001
                    is ConnectException -> 410002
                    is SocketTimeoutException -> 410003
                    is SSLException -> 410004
                    is MalformedURLException -> 410005
                    is NoRouteToHostException -> 410006
                    is ProtocolException -> 410007
                    is HttpRetryException -> 410008
                    is SocketException -> 410009
                    is NetworkErrorException -> 410010
                    is TimeoutException -> 410011
                    is UnknownServiceException -> 410012
                    else -> 410000
                }
            } catch (e: Throwable) {
                // If classification itself throws, the broadcast still goes out with the generic
                // 410000.
                Logger2.logThrowable(e)
                410000
            }
            SYDownloadProcessor.instance.sendFailBroadcast(task, type, "")
        }
    }
}
