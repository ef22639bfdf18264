/*
 * refresh() only counts calls; replacing the items is left to whoever holds the entry.
 */
package registry

/** A registry entry: its current items, and how often they were refreshed. */
class Entry {
    var items: Any? = null
    var refreshCount: Int = 0

    fun refresh() {
        refreshCount++
    }
}
