package enums

/** Maps the 1-based value of a two-state setting to the ordinal that the screens switch on. */
object EnumOrdinals {
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
