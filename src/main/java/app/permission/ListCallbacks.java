/*
 * onNoData defaults to a no-op, so implementers need only supply the load and error callbacks.
 */
package app.permission;

import java.util.ArrayList;

public interface ListCallbacks {
	default void onNoData() {
	}
	void onListLoaded(ArrayList list);
	void onLoadError();
}
