/*
 * Returns three column names, _id first, always as the same array instance.
 */
package db.columns;

public abstract class AttributeColumns {

    private static final String[] columns = { "_id", "attribute_name", "attribute_value"};

    public static final String[] getColumns() {
        return columns;
    }
}
