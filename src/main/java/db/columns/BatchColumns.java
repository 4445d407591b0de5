/*
 * Returns two column names, _id first, as one shared array.
 */
package db.columns;

public abstract class BatchColumns {

    private static final String[] columns = { "_id", "batch_data"};

    public static final String[] getColumns() {
        return columns;
    }
}
