/*
 * Maps an element index to that element's own Descriptor; it is not a Descriptor itself.
 */
package elements

import descriptors.Descriptor

/** Describes a structure whose elements are reached by index. */
interface IndexedDescriptor {
    fun getElementDescriptor(index: Int): Descriptor
}
