package pk;

import search.SearchSuggestion;

/**
 * A suggested word for the book-list search; type 1 is an author's name.
 */
public class SuggestItem extends SearchSuggestion {
}
