package library

/** The library entry of a book: present while the book is in the user's library. */
data class LibraryStatus(val bookId: String?)
