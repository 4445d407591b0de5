/*
 * Returns five column names, _id first, always as the same array instance.
 */
package db.columns;

public abstract class TrackingColumns {

    private static final String[] columns = { "_id", "name", "value", "last_tracked_time", "datatype"};

    public static final String[] getColumns() {
        return columns;
    }
}
