/*
 * Identity test for two items, used by ViewItemAdapter.replaceItems when diffing lists.
 */
package app.feed;

public interface ItemComparator {
    boolean compare(Object a, Object b);
}
