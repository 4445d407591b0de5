package chapter;

/**
 * A row of comic_reader_completion, a table the database keeps but no DAO reads, so no member is read.
 */
public class SearchEntity {
}
