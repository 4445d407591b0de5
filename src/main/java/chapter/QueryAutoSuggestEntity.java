package chapter;

/**
 * A row of audio_book_table, a table the database keeps but no DAO reads, so no member is read.
 */
public class QueryAutoSuggestEntity {
}
