/*
 * Immutable pair of a name and a boolean value, compared by both fields.
 */
package app.gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
