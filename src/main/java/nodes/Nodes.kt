/*
 * Memberless marker types for the scope, context and result of node resolution.
 */
package nodes

interface Node

interface NodeContext

interface NodeResult

interface Scope
