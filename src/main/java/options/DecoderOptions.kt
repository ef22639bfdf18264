/*
 * A memberless marker type; it declares no options itself.
 */
package options

interface DecoderOptions
