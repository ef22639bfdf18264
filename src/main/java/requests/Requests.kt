/*
 * Memberless marker types for a request's callback, options and specification.
 */
package requests

interface RequestCallback

interface RequestOptions

interface RequestSpec
