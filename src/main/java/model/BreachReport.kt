package model

/** A row's report kind, stored in an INTEGER column as the code. */
data class BreachReport(@JvmField val code: Int)
