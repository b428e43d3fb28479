// kotlinx.serialization's buildSerialDescriptor under the name the app calls.
@file:OptIn(InternalSerializationApi::class)

package app.builders

import app.descriptors.TypeDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

object DescriptorBuilders {
    @JvmStatic
    fun build(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<TypeDescriptor>,
        builder: (ClassSerialDescriptorBuilder) -> Unit
    ): TypeDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters) { builder(this) }
}
