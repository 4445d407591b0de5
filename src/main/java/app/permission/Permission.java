/*
 * Maps each constant to the Android permission string it requests, which is read back through
 * getPermissionName.
 */
package app.permission;

import android.Manifest;
import android.os.Build;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Permission {

    READ_STORAGE("android.permission.READ_EXTERNAL_STORAGE"),
    WRITE_STORAGE("android.permission.WRITE_EXTERNAL_STORAGE"),
    POST_NOTIFICATIONS("android.permission.POST_NOTIFICATIONS"),
    /**
     * Chosen once at class load: devices at API level S and above use BLUETOOTH_CONNECT, and older
     * devices fall back to BLUETOOTH.
     */
    BLUETOOTH_CONNECT(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S? Manifest.permission.BLUETOOTH_CONNECT: Manifest.permission.BLUETOOTH);

    private static final EnumEntries<Permission> lookup = EnumEntriesKt.enumEntries(values());
    private final String permissionName;

    Permission(String permissionName) {
        this.permissionName = permissionName;
    }

    public final String getPermissionName() {
        return permissionName;
    }

}
