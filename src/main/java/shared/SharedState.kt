/*
 * Declares an empty state class with an empty nested Holder type.
 */
package shared

class SharedState {
    class Holder
}
