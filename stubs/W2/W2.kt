// Stand-in for Firebase's immutable sorted set.
package W2

/** An immutable set: b adds and d removes, each giving a new set. */
class e_2<T>(val items: Set<T> = emptySet()) {
    /**
     * Items are unsorted here, while Firebase's sorted set orders them by its comparator.
     */
    fun b(item: T): e_2<T> = e_2(items + item)

    fun d(item: T): e_2<T> = e_2(items - item)
}
