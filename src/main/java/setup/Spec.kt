/*
 * A memberless marker type passed to the decoder's create methods.
 */
package setup

interface Spec
