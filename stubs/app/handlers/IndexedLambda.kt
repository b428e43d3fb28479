// Stand-in for kotlinx.serialization's builder lambda of an object descriptor (merged lambda,
// kind 12): it gives the descriptor the serializer's annotations.
package app.handlers

import app.serial.ObjectValueSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class IndexedLambda(private val serializer: ObjectValueSerializer, private val kind: Int) :
    (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.annotations = serializer.annotations
    }
}
