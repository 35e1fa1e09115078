package com.obvator.welritec.paylibpayment.impl.domain.network.applications

import com.obvator.welritec.paylibpayment.impl.domain.network.json.WelritecJson
import kotlinx.serialization.modules.SerializersModule
import kotlin.jvm.internal.Reflection

/**
 * The result is untyped, so each caller casts it to the type matching the class it passed in.
 */
object ResponseDecoder {

    // Looks up the serializer for the given class in the module and decodes the JSON string with it.
    @JvmStatic
    fun decode(clazz: Class<*>, modules: SerializersModule, json: WelritecJson, data: String): Any? = json
        .decodeFromString(com.facebook.appevents.g.u(modules, Reflection.typeOf(clazz)), data)
}
