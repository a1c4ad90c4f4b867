package com.torbedor.iReader.bookshelf.search;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits a text into tokens: each Chinese character becomes a PINYIN token carrying its pinyin,
 * runs of Latin letters and digits become LATIN tokens, and anything else an UNKNOWN token.
 */
public class PinyinConverter {
    private static PinyinConverter instance;

    private final Transliterator hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinConverter getInstance() {
        if (instance == null)
            instance = new PinyinConverter();
        return instance;
    }

    public ArrayList<Token> convert(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (input == null)
            return tokens;
        StringBuilder latin = new StringBuilder();
        int i = 0;
        while (i < input.length()) {
            int cp = input.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            i += Character.charCount(cp);
            if (cp < 0x80 && Character.isLetterOrDigit(cp)) {
                latin.append(ch);
                continue;
            }
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                String pinyin = hanToLatin.transliterate(ch).trim().toUpperCase();
                tokens.add(new Token(Token.PINYIN, ch, pinyin));
            } else if (!Character.isWhitespace(cp)) {
                tokens.add(new Token(Token.UNKNOWN, ch, ch));
            }
        }
        if (latin.length() > 0)
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        return tokens;
    }

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String pinyin;

        public Token(int type, String source, String pinyin) {
            this.type = type;
            this.source = source;
            this.pinyin = pinyin;
        }
    }
}
