package chapter;

/**
 * A row of contact_sync_table, a table the database keeps but no DAO reads, so no member is read.
 */
public class ShowEntity {
}
