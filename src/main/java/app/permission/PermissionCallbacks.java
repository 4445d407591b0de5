/*
 * Receives a permission request's outcome, either as separate events or all at once through
 * onResult with both flags and both lists.
 */
package app.permission;

import java.util.ArrayList;

public interface PermissionCallbacks {
	void onGranted(ArrayList permissions);
	void onDenied(ArrayList permissions);
	void onCancelled();
	void onResult(boolean granted, boolean permanentlyDenied, ArrayList grantedPermissions, ArrayList deniedPermissions);
	void onRationale(ArrayList rationale);
	void onError();
}
