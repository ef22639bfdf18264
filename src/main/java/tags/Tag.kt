/*
 * Identifies an entry by its id string; holders look entries up by that id.
 */
package tags

class Tag(val id: String)
