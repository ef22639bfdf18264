/*
 * Holds a mutable count, starting at zero, kept under a name and group.
 */
package counters

/** A named count within a group. */
class CounterRecord(val name: String, val group: String) {
    var count: Int = 0
}
