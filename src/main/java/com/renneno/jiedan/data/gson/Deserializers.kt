/*
 * Gson deserializers for the server's formats. Enum constants arrive as numeric codes and are
 * matched against each enum's code property. Dates arrive as text or epoch milliseconds. The
 * project parameters arrive as a key/value list that is folded into one ApkProjectParams.
 */
package com.renneno.jiedan.data.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.renneno.jiedan.constants.DeliveryMethod
import com.renneno.jiedan.constants.DispatchMode
import com.renneno.jiedan.constants.DispatchStatus
import com.renneno.jiedan.constants.OrderStatus
import com.renneno.jiedan.constants.RefundStatus
import com.renneno.jiedan.constants.ReturnFullType
import com.renneno.jiedan.constants.ReturnType
import com.renneno.jiedan.constants.SignStatus
import com.renneno.jiedan.data.model.ApkParams
import com.renneno.jiedan.data.model.ApkProjectParams
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The server sends each constant as its code; an unknown code reads as null.
 */
abstract class CodeDeserializer<T>(private val values: Array<T>, private val code: (T) -> Int) :
    JsonDeserializer<T> {
    /**
     * Scans the constants in declaration order, so if two constants share a code the first one
     * wins. json.asInt also accepts a numeric string such as "3", but throws on non-numeric text.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): T? =
        values.firstOrNull { code(it) == json.asInt }
}

/**
 * Each subclass only names the property that holds the code; SignStatus reads its code from status
 * instead of a code-named property.
 */
class DeliveryMethodDeserializer : CodeDeserializer<DeliveryMethod>(DeliveryMethod.values(), { it.typeCode })

class OrderStatusDeserializer : CodeDeserializer<OrderStatus>(OrderStatus.values(), { it.statusCode })

class DispatchModeDeserializer : CodeDeserializer<DispatchMode>(DispatchMode.values(), { it.modeCode })

class DispatchStatusDeserializer : CodeDeserializer<DispatchStatus>(DispatchStatus.values(), { it.statusCode })

class RefundStatusDeserializer : CodeDeserializer<RefundStatus>(RefundStatus.values(), { it.statusCode })

class ReturnFullTypeDeserializer : CodeDeserializer<ReturnFullType>(ReturnFullType.values(), { it.typeCode })

class ReturnTypeDeserializer : CodeDeserializer<ReturnType>(ReturnType.values(), { it.typeCode })

class SignStatusDeserializer : CodeDeserializer<SignStatus>(SignStatus.values(), { it.status })

/**
 * Dates come as "yyyy-MM-dd HH:mm:ss" or as epoch milliseconds.
 */
class DateDeserializer : JsonDeserializer<Date> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
        // A JSON object or array here throws IllegalStateException instead of returning null.
        val value = json.asJsonPrimitive
        // Example: 0 becomes the epoch start, 1970-01-01 00:00:00 UTC.
        if (value.isNumber) return Date(value.asLong)
        if (value.asString.isBlank()) return null
        // Text is parsed in the device's default time zone; text in any other layout throws
        // ParseException.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(value.asString)
    }
}

/**
 * The project's params come as a list of key/value entries; the known keys fill ApkProjectParams.
 */
class ApkProjectParamsDeserializer : JsonDeserializer<ApkProjectParams> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ApkProjectParams {
        val params = ApkProjectParams()
        // Each entry goes through the context, so any adapters registered for ApkParams apply.
        // Keys other than these four are ignored, and a repeated key keeps its last value.
        json.asJsonArray.map { context.deserialize<ApkParams>(it, ApkParams::class.java) }.forEach {
            when (it.paramKey) {
                "brand" -> params.brand = it.paramValue
                "serverUrl" -> params.serverUrl = it.paramValue
                "appKey" -> params.appKey = it.paramValue
                "appSecret" -> params.appSecret = it.paramValue
            }
        }
        // Keys missing from the list leave the matching fields at ApkProjectParams' defaults.
        return params
    }
}
