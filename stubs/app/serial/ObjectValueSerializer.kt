// Stand-in for kotlinx.serialization's internal ObjectSerializer: an object is written as an empty
// structure; the descriptor comes from the app's merged lambda (DispatchLambda kind 7).
package app.serial

import app.tasks.DispatchLambda
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ObjectValueSerializer(serialName: String, private val objectInstance: Any) : KSerializer<Any> {

    val annotations: List<Annotation> = emptyList()

    override val descriptor: SerialDescriptor by lazy {
        (if (serialName == "kotlin.Unit") DispatchLambda(this) else DispatchLambda(7, serialName, this))() as SerialDescriptor
    }

    override fun serialize(encoder: Encoder, value: Any) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Any {
        val composite = decoder.beginStructure(descriptor)
        composite.endStructure(descriptor)
        return objectInstance
    }
}
