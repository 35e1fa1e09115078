/*
 * Serializes JsonLiteral values. Decoding reads a generic JSON element and accepts only a literal.
 * Encoding writes the most specific primitive that the literal's text parses as, falling back to a
 * string.
 */
package json.codec

import json.errors.JsonDecodingException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JsonLiteralSerializer : KSerializer<JsonLiteral> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "kotlinx.serialization.json.JsonLiteral",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): JsonLiteral {
        val element = com.bumptech.glide.c.i(decoder).decodeJsonElement()
        // Any element other than a literal fails with JsonDecodingException, using -1 as the
        // offset.
        if (element !is JsonLiteral) throw JsonDecodingException(
            element.toString(),
            -1,
            "Unexpected JSON element, expected JsonLiteral, had ${element::class}"
        )
        return element
    }

    override fun serialize(encoder: Encoder, value: JsonLiteral) {
        com.bumptech.glide.c.j(encoder)
        // String literals are always written as strings, even when their content looks numeric,
        // such as "42".
        if (value.isString) {
            encoder.encodeString(value.content)
            return
        }
        if (value.inlineDescriptor != null) {
            encoder.encodeInline(value.inlineDescriptor).encodeString(value.content)
            return
        }
        // The order is Long, then unsigned long, then Double, then a strict boolean. For example,
        // "18446744073709551615" fails the Long parse and is written as the long -1 under the
        // inline ULong descriptor.
        value.content.toLongOrNull()?.let { encoder.encodeLong(it); return }
        value.content.toULongOrNull()?.let { encoder.encodeInline(ULong.serializer().descriptor).encodeLong(it.toLong()); return }
        value.content.toDoubleOrNull()?.let { encoder.encodeDouble(it); return }
        value.content.toBooleanStrictOrNull()?.let { encoder.encodeBoolean(it); return }
        //encode as a string by default
        encoder.encodeString(value.content)
    }
}
