/*
 * Returns three column names, _id first, as one shared array.
 */
package db.columns;

public abstract class TimelineColumns {

    private static final String[] columns = { "_id", "gtime", "details"};

    public static final String[] getColumns() {
        return columns;
    }
}
