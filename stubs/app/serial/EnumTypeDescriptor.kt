// Stand-in for kotlinx.serialization's internal EnumDescriptor: an enum's descriptor whose
// elements are its constants, added in order.
package app.serial

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.encoding.CompositeDecoder

@OptIn(InternalSerializationApi::class, SealedSerializationApi::class)
class EnumTypeDescriptor(override val serialName: String, override val elementsCount: Int) : SerialDescriptor {

    private val names = ArrayList<String>(elementsCount)
    private val optional = ArrayList<Boolean>(elementsCount)

    override val kind: SerialKind get() = SerialKind.ENUM

    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
        optional.add(isOptional)
    }

    override fun getElementName(index: Int): String = names[index]
    override fun getElementIndex(name: String): Int = names.indexOf(name).takeIf { it >= 0 } ?: CompositeDecoder.UNKNOWN_NAME
    /**
     * This stub always returns an empty list, unlike kotlinx.serialization's enum descriptor,
     * which returns the annotations recorded for that constant.
     */
    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()
    override fun isElementOptional(index: Int): Boolean = optional[index]

    /** Each constant is an object named serialName.constant. */
    override fun getElementDescriptor(index: Int): SerialDescriptor =
        buildSerialDescriptor("$serialName.${names[index]}", StructureKind.OBJECT)
}
