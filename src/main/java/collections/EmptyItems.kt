package collections

/** The items of an entry that has no snapshot. */
enum class EmptyItems { INSTANCE }
