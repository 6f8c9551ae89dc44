/*
 * Stand-in for XXPermissions' permission type (not served by any registry): the Android permission
 * that stands for it on the running SDK, or null where that SDK needs none.
 */
package com.hjq.permissions.permission.base

fun interface IPermission {
    fun getPermissionName(): String?
}
