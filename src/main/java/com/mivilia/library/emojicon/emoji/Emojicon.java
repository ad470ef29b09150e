/*
 * Holds one emoji as a string, built by two factories from a code point or from a single char.
 */
package com.mivilia.library.emojicon.emoji;

import java.io.Serializable;

import lombok.Getter;

/**
 * One emoji, held as its text.
 */
@Getter
public class Emojicon implements Serializable {

    private String emoji;

    /**
     * Character.toChars gives two chars for code points above U+FFFF and throws
     * IllegalArgumentException for invalid ones.
     */
    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon emojicon = new Emojicon();
        emojicon.emoji = new String(Character.toChars(codePoint));
        return emojicon;
    }

    /**
     * A single char can only hold a symbol from the Basic Multilingual Plane.
     */
    public static Emojicon fromChar(char ch) {
        Emojicon emojicon = new Emojicon();
        emojicon.emoji = Character.toString(ch);
        return emojicon;
    }
}
