// Stand-in for kotlinx.serialization's internal EnumSerializer: an enum is written as the index of
// its constant; the descriptor comes from the app's merged lambda (DispatchLambda kind 6).
package app.serial

import app.tasks.DispatchLambda
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class EnumValuesSerializer(serialName: String, val values: Array<out Enum<*>>) : KSerializer<Enum<*>> {

    override val descriptor: SerialDescriptor by lazy { DispatchLambda(6, this, serialName)() as SerialDescriptor }

    override fun serialize(encoder: Encoder, value: Enum<*>) {
        val index = values.indexOf(value)
        if (index == -1) throw SerializationException("$value is not a value of ${descriptor.serialName}")
        encoder.encodeEnum(descriptor, index)
    }

    override fun deserialize(decoder: Decoder): Enum<*> {
        val index = decoder.decodeEnum(descriptor)
        if (index !in values.indices) throw SerializationException("$index is not an index of ${descriptor.serialName}")
        return values[index]
    }
}
