/*
 * Represents one dictionary text row whose lemma is stored encrypted and decrypted lazily on the
 * first getLemma call through a single static Decryptor, after which the encrypted bytes are
 * dropped. Identity rests on textId alone: equals, hashCode and compareTo use only it, and
 * getReference turns 0 into null. The html field is filled from outside and served through getText
 * for the HtmlText interface. Two Context-based checks scan the raw lemma for marker characters
 * and for a resource array of prefixes. The combination is kept out of serialization and reads
 * back as NOT_COMBINATA.
 */
package app.core;

import android.content.Context;

import it.loescher.castiglionimariotti.R;

import java.io.Serializable;

public class TextEntry implements Serializable, Comparable, HtmlText {

    public static enum Combination {
        NOT_COMBINATA,
        LE,
        FO,
        LO,
        ES,
        TT;
        /**
         * Returns a fresh array on each call, in declaration order, so callers may change it
         * without affecting others.
         */
        public static Combination[] getAll() {
            return new Combination[] { NOT_COMBINATA, LE, FO, LO, ES, TT };
        }
    }

    /**
     * Both bounds are inclusive.
     */
    public final boolean isInRange(int first, int last) {
        // The range 10 to 20 accepts both 10 and 20 and rejects 21.
        return textId >= first && textId <= last;
    }

    /**
     * textId alone decides equals, hashCode and compareTo, and a value of 0 means no reference in
     * getReference.
     */
    public int textId;
    public String lemma;
    public int foreignTextId;
    public String alternateForm;
    public int sortOrder;
    /**
     * getLemma decrypts only while this is false; setMissing and setDecrypted can set it to skip
     * decryption.
     */
    public boolean decrypted = false;
    public byte[] encrypted;
    public boolean missing;
    public int langId;
    /**
     * The decrypted testo_html; null until TextDao.decryptLemma fills it.
     */
    public String html;
    
    /**
     * combination is transient and not serialized. After deserialization it is null, which
     * getCombination maps to NOT_COMBINATA.
     */
    public transient Combination combination = Combination.NOT_COMBINATA;
    
    /**
     * One decryptor is shared by all instances and created on the first decryption.
     */
    public static Decryptor decryptor;

    public void setForeignTextId(int fkTestoId) {
        this.foreignTextId = fkTestoId;
    }

    public void setLemma(String lemma) {
        this.lemma = lemma;
    }

    public int getForeignTextId() {
        return foreignTextId;
    }

    public Combination getCombination() {
        return combination == null ? Combination.NOT_COMBINATA : combination;
    }

    public int getId() {
        return getTextId();
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getLemma() {
        // Decryption runs once, keyed by textId. encrypted is cleared and decrypted is set only
        // after success, so a failure leaves the state unchanged, and the exception names the
        // textId.
        if (!decrypted) {
            try {
                if (decryptor == null) decryptor = new Decryptor();
                lemma = decryptor.decrypt(encrypted, textId);
                encrypted = null;
                decrypted = true;
            } catch (Exception e) {
                // Any failure, checked or not, surfaces as an unchecked IllegalStateException, so
                // callers need no throws clause.
                throw new IllegalStateException("Errore decriptazione lemma: " + textId, e);
            }
        }
        return lemma;
    }

    public String getAlternate() {
        return getAlternateForm();
    }

    public String getAlternateForm() {
        return alternateForm;
    }

    public int getTextId() {
        return textId;
    }

    public String getDecryptedLemma() {
        // Same as getLemma, so this call may trigger decryption and may throw.
        return getLemma();
    }
    public boolean isFirstRange() {
        // FIRST_RANGE and SECOND_RANGE are read as {first, last} pairs.
        return isInRange(Conventions.FIRST_RANGE[0], Conventions.FIRST_RANGE[1]);
    }

    public boolean isSecondRange() {
        return isInRange(Conventions.SECOND_RANGE[0], Conventions.SECOND_RANGE[1]);
    }

    /**
     * This reads the lemma field directly, not getLemma, so it sees whatever is stored. The result
     * is true for "■", or for "→" when no prefix from the resource array occurs, compared
     * case-insensitively.
     */
    public boolean hasMissingPrefix(Context ctx) {
        if (lemma == null) return false;
        // The "■" test runs before the resource lookup, so a lemma that contains it never touches
        // ctx.
        if (lemma.contains("■")) return true;
        if (lemma.contains("→")) {
            for (String string : ctx.getResources().getStringArray(R.array.prefissi_lemmi)) {
                // The lemma is lower-cased with the default locale again for each prefix.
                if (lemma.toLowerCase().contains(string.toLowerCase())) return false;
            }

            return true;
        }
        return false;
    }

    /**
     * This is the inverse test for "→": it returns true when some prefix occurs. Any exception
     * yields false.
     */
    public boolean hasMatchingPrefix(Context ctx) {
        // Any exception, such as a missing resource, is swallowed and the method returns false.
        try {
            if (lemma == null) return false;
            if (lemma.contains("■")) return true;
            if (lemma.contains("→")) {
                for (String string : ctx.getResources().getStringArray(R.array.prefissi_lemmi)) {
                    if (lemma.toLowerCase().contains(string.toLowerCase())) return true;
                }
            }
        } catch (Exception e) {}

        // This is also reached for a lemma with neither mark, or with "→" but no listed prefix.
        return false;
    }

    public void setCombination(Combination type) {
        // null is accepted here; getCombination reports it as NOT_COMBINATA.
        this.combination = type;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setDecrypted(boolean decrypted) {
        this.decrypted = decrypted;
    }

    public void setEncrypted(byte[] encrypted) {
        // This does not clear decrypted, so a new array is decrypted only after
        // setDecrypted(false).
        this.encrypted = encrypted;
    }

    public void setAlternateForm(String alternateForm) {
        this.alternateForm = alternateForm;
    }

    public void setTextId(int testoId) {
       // Changing textId changes equality and the hash, so an entry must not be re-keyed while it
       // sits in a hashed set or map.
       this.textId = testoId;
    }

    /**
     * A placeholder for a missing text carries its label in plain text, so getLemma has nothing
     * to decrypt.
     */
    public void setMissing(boolean missing) {
        this.missing = missing;
        // Clearing missing later leaves decrypted as it is.
        if (missing) decrypted = true;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    @Override
    public String getText() {
        // Serves the html field for HtmlText; it is null until setHtml is called.
        return getHtml();
    }

    public void setLangId(int langId) {
        this.langId = langId;
    }

    /**
     * The dictionary (testo_lang_id) the text belongs to.
     */
    public int getTypeId() {
        return langId;
    }

    /**
     * The text id, or null for an entry without one.
     */
    public Object getReference() {
        // A textId of 0 gives null, and a textId of 7 gives Integer 7.
        return textId == 0 ? null : Integer.valueOf(textId);
    }

    @Override
    public int compareTo(Object o) {
        // The argument must be a TextEntry, otherwise a ClassCastException is thrown. Order is
        // ascending by textId.
        return compareById((TextEntry) o);
    }

    public int compareById(TextEntry w2) {
        // The sign follows the ids: 5 against 9 gives -4.
        return textId - w2.textId;
    }


    @Override 
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // The class is compared exactly, so a subclass instance never equals a TextEntry even with
        // the same textId.
        if (getClass() != obj.getClass()) return false;

        TextEntry w = (TextEntry) obj;
        // Only textId counts, so two entries with different lemmas but the same id are equal.
        return textId == w.textId;
    }

    @Override
    public int hashCode() {
        // The hash uses only textId, matching equals.
        return 31 + textId;
    }


    @Override
    public String toString() {
        // This reads the lemma field rather than getLemma, so printing never triggers decryption
        // and may show null before it.
        return "Testo [testoId=" + textId + ", lemma=" + lemma + ", fktestoid=" + foreignTextId + " type=" + combination + " ]";
    }

}
