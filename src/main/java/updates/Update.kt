/*
 * A memberless marker type for an update; it declares nothing.
 */
package updates

interface Update
