package com.sy.adsdk.core

import org.json.JSONObject

/**
 * An ad response in protobuf form (read with ProtoReader): field 1 the status code, field 2 the
 * cache time in seconds, field 3 once per ad, each carrying the ad's JSON object.
 */
class PbResponse {
    var code: Int = 0
    var cacheTime: Long = 0
    val ads: MutableList<JSONObject> = mutableListOf()

    override fun toString(): String = "PbResponse(code=$code, cacheTime=$cacheTime, ads=${ads.size})"

    companion object {
        fun parse(data: ByteArray): PbResponse {
            val response = PbResponse()
            val reader = ProtoReader(data)
            while (reader.hasRemaining()) {
                val tag = reader.readVarint().toInt()
                val wireType = tag and 7
                when (tag ushr 3) {
                    1 -> response.code = ProtoReader.readOptionalInteger(reader, wireType) ?: 0
                    2 -> response.cacheTime = (ProtoReader.readOptionalInteger(reader, wireType) ?: 0).toLong()
                    3 -> ProtoReader.readOptionalString(reader, wireType)?.let { response.ads.add(JSONObject(it)) }
                    else -> reader.skipField(wireType)
                }
            }
            return response
        }
    }
}
