package model

/** The kind of a row's image, stored in its image_id column as the code. */
data class ImageType(@JvmField val code: Int) {
    /** The code, under the name that some adapters read. */
    @JvmField
    val value: Int = code
}
