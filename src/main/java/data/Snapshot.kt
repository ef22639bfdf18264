/*
 * Holds the items of one snapshot, of any type or null.
 */
package data

class Snapshot(val items: Any?)
