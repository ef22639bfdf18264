/*
 * A memberless marker type that serializer lookups take as the type to resolve.
 */
package reflect

interface TypeRef
