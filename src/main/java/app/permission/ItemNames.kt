/*
 * Maps each Permission to its permission name and keeps the array order.
 */
package app.permission

object ItemNames {
    @JvmStatic
    fun permissionNames(array: Array<Permission>): Array<String> =
        array.map { it.getPermissionName() }.toTypedArray()
}
