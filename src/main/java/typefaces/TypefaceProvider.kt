/*
 * A memberless marker type for a source of typefaces.
 */
package typefaces

interface TypefaceProvider
