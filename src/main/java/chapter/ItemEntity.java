package chapter;

/**
 * A row of fav_bg_table, a table the database keeps but no DAO reads, so no member is read.
 */
public class ItemEntity {
}
