/*
 * Serializes JsonObject as a map from string keys to elements through JsonElementSerializer, using
 * JsonObjectDescriptor as its descriptor. Decoding wraps the decoded map in a new JsonObject, and
 * encoding writes the object directly as that map.
 */
package json.codec

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

/**
 * Returns [KSerializer] for internal implementation of [kotlinx.serialization.json.JsonObject] class.
 */
internal object JsonObjectSerializer : KSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        com.bumptech.glide.c.i(decoder)
        return JsonObject(MapSerializer(String.serializer(), JsonElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        com.bumptech.glide.c.j(encoder)
        MapSerializer(String.serializer(), JsonElementSerializer).serialize(encoder, value)
    }
}
