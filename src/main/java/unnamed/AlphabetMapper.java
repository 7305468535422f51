/*
 * Turns a scrambled string back into plain text by one-to-one character substitution between two
 * equal-length tables.
 */
package unnamed;

public final class AlphabetMapper {
    private static String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static String scrambledLetters = "ZXCVBNMASDFGHJKLQWERTYUIOP9876543210qwertyuiopasdfghjklzxcvbnm";

    public static String translate(String encodedString) {
        String decodedString = "";
        // A character at position k of scrambledLetters becomes the character at position k of
        // letters; characters missing from that table are dropped.
        for (int encodedLen = 0; encodedLen < encodedString.length(); ++encodedLen) {
            char tempchar = encodedString.charAt(encodedLen);
            for (int k = 0; k < scrambledLetters.length(); ++k) {
                if (tempchar != scrambledLetters.charAt(k)) continue;
                decodedString = decodedString + letters.charAt(k);
                break;
            }
        }
        return decodedString;
    }
}
