package app.core;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the maker's cipher of the text blobs (lemma_visualizzato, testo_html), which is
 * not in the sources: it reads the stored bytes as UTF-8 text, whatever the key id. A database
 * for this stand-in stores its texts as plain UTF-8.
 */
public class Decryptor {

    public String decrypt(byte[] data, int id) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String toText(String text) {
        return text;
    }
}
