package search;

/**
 * One suggestion that the server gives for a typed word: the word and its type.
 */
public class SearchSuggestion {
    public String word;
    public int type;
}
