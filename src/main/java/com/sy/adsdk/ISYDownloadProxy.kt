/*
 * Binder interface for a download service, and the stub that decodes its calls. asInterface turns
 * a service binder into this interface. onTransact reads each numbered call from the incoming
 * Parcel, casts the stub to SYDownloadService.DownloadBinder and forwards to the matching task
 * method. Call 2 is the exception: it writes the config straight into the SYDownloadProcessor
 * singleton. Parcelable values travel as an int flag (0 for null, otherwise 1) followed by the
 * object, in both directions, and Proxy only keeps the remote binder and returns it from asBinder.
 */
package com.sy.adsdk

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import com.sy.adsdk.core.download.SYDownloadProcessor
import com.sy.adsdk.core.download.SYDownloadService
import com.sy.adsdk.core.download.SYDownloadTask
import com.sy.adsdk.core.SYDownloadConfig

interface ISYDownloadProxy : IInterface {

    abstract class Stub : Binder(), ISYDownloadProxy {

        companion object {
            const val NO_TRANSACTION = 0

            /**
             * Interface token: every numbered call checks it with enforceInterface, and it is also
             * the key the stub registers itself under, so caller and service must use the same
             * string.
             */
            private const val DESCRIPTOR = "com.sy.adsdk.ISYDownloadProxy"

            /** The service's binder as this interface: the Stub itself in-process, a Proxy otherwise. */
            @JvmStatic
            fun asInterface(obj: IBinder?): ISYDownloadProxy? {
                if (obj == null) return null
                // Finds the stub attached in init when the binder lives in this process; a binder
                // from another process yields null here and is wrapped in a Proxy.
                val local = obj.queryLocalInterface(DESCRIPTOR)
                return if (local is ISYDownloadProxy) local else Proxy(obj)
            }
        }

        init {
            this.attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder {
            return this
        }

        // Transactions are served by the download service's binder, which extends this stub.
        override fun onTransact(code: Int, data: Parcel, replyOrNull: Parcel?, flags: Int): Boolean {
            // A null reply means a one-way call; such calls skip every case below and go straight
            // to Binder's default handling.
            val reply = replyOrNull ?: return super.onTransact(code, data, null, flags)

            when (code) {

                IBinder.INTERFACE_TRANSACTION -> {
                    reply.writeString(DESCRIPTOR)
                    return true
                }

                1 -> {
                    data.enforceInterface(DESCRIPTOR)
                    // A zero flag means the caller sent no task, and addTask then receives null.
                    val _arg0 = if (0 != data.readInt()) {
                        SYDownloadTask.CREATOR.createFromParcel(data)
                    } else {
                        null
                    }
                    (this as SYDownloadService.DownloadBinder).addTask(_arg0)
                    reply.writeNoException()
                    return true
                }

                2 -> {
                    data.enforceInterface(DESCRIPTOR)
                    val _arg0 = if (0 != data.readInt()) {
                        SYDownloadConfig.CREATOR.createFromParcel(data)
                    } else {
                        null
                    }
                    // A null config leaves the processor's current config in place, and the reply
                    // is still a plain success.
                    if (_arg0 != null) {
                        SYDownloadProcessor.instance.config = _arg0
                    }
                    reply.writeNoException()
                    return true
                }

                3 -> {
                    data.enforceInterface(DESCRIPTOR)
                    val _arg0 = data.readString()
                    val _arg1 = data.readString()
                    val _result = (this as SYDownloadService.DownloadBinder).queryTask(_arg0, _arg1)
                    reply.writeNoException()
                    // Reply layout is the exception header, then 1 and the parcelled task, or only
                    // 0 when nothing was found; for example, a miss on queryTask("a", "b") leaves
                    // the caller reading 0 and getting null.
                    if (_result != null) {
                        reply.writeInt(1)
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
                    } else {
                        reply.writeInt(0)
                    }
                    return true
                }

                // Same reply layout as call 3, looked up by a single id string.
                4 -> {
                    data.enforceInterface(DESCRIPTOR)
                    val _arg0 = data.readString()
                    val _result = (this as SYDownloadService.DownloadBinder).getTaskById(_arg0)
                    reply.writeNoException()
                    if (_result != null) {
                        reply.writeInt(1)
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
                    } else {
                        reply.writeInt(0)
                    }
                    return true
                }

                // Calls 5 and 6 take one id string and reply with only the exception header.
                5 -> {
                    data.enforceInterface(DESCRIPTOR)
                    val _arg0 = data.readString()
                    (this as SYDownloadService.DownloadBinder).pauseTask(_arg0)
                    reply.writeNoException()
                    return true
                }

                6 -> {
                    data.enforceInterface(DESCRIPTOR)
                    val _arg0 = data.readString()
                    (this as SYDownloadService.DownloadBinder).removeTask(_arg0)
                    reply.writeNoException()
                    return true
                }

                // Decoded like call 1, but the task goes to startTask.
                7 -> {
                    data.enforceInterface(DESCRIPTOR)
                    val _arg0 = if (0 != data.readInt()) {
                        SYDownloadTask.CREATOR.createFromParcel(data)
                    } else {
                        null
                    }
                    (this as SYDownloadService.DownloadBinder).startTask(_arg0)
                    reply.writeNoException()
                    return true
                }

                else -> {

                }

            }

            // Unknown codes fall through to Binder, which handles its own system codes and returns
            // false for the rest.
            return super.onTransact(code, data, replyOrNull, flags)

        }

        class Proxy(@JvmField var mRemote: IBinder?) : ISYDownloadProxy {

            override fun asBinder(): IBinder? {
                return mRemote
            }

        }
    }
}
