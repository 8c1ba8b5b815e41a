package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Columns are read by position, so the order of textColumns and rulloColumns must match readText
 * and readRullo.
 */
public class TextDao {
   public final String daoName = "ZATestoDao";
   public String[] textColumns = new String[]{"testo_id", "lemma_visualizzato", "testo_FK_testo_id", "testo_lang_id"};
   public String[] rulloColumns = new String[]{"rullo_id", "rullo_FK_testo_id"};
   public SQLiteDatabase db;

   public TextDao(SQLiteDatabase db) {
      this.db = db;
   }

   /**
    * Cerca il rullo di partenza di un testo
    *
    * @param lemma Trattato da ricercare
    * @return rullo
    */
   public Rullo findRulloByText(TextEntry lemma) {
      String[] selectionArgs;
      // A nonzero foreign id points to another text; its rullo is used instead of this text's.
      if (lemma.getForeignTextId() == 0) {
         selectionArgs = new String[]{String.valueOf(lemma.getId())};
      } else {
         selectionArgs = new String[]{String.valueOf(lemma.getForeignTextId())};
      }

      Cursor cursor = this.db.query("z_rullo_tbl", this.rulloColumns, "rullo_FK_testo_id=?", selectionArgs, null, null, null, null);
      Rullo result;
      try {
         if (!cursor.moveToNext()) {
            // No rullo yields an empty Rullo, never null, unlike findNextRullo.
            return new Rullo();
         }
         result = this.readRullo(cursor);
      } finally {
         cursor.close();
      }

      return result;
   }

   /**
    * tutti dati relativi alla parola
    *
    * @param entries HashMap della prima parola
    * @return parola
    */
   public TextEntry findByValues(LinkedHashMap entries) {
      Iterator iterator = entries.entrySet().iterator();
      StringBuilder ids = new StringBuilder();

      // Values come in insertion order, each as its foreign id, or its own id when that is 0: ids
      // 5 and 9 with foreign ids 0 and 12 give "5,12".
      for (int i = 0; i < entries.size(); ++i) {
         if (ids.length() > 0) {
            ids.append(",");
         }

         Map.Entry entry = (Map.Entry) iterator.next();
         ids.append(((TextEntry) entry.getValue()).getForeignTextId() == 0 ? ((TextEntry) entry.getValue()).getId() : ((TextEntry) entry.getValue()).getForeignTextId());
      }

      return this.findFirstByIds(ids.toString());
   }

   public TextEntry[] getAllTexts() {
      ArrayList<TextEntry> lemmas = new ArrayList<>();
      // Both bounds of Dictionaries.textRange are inclusive.
      String selection = "testo_id >= " + Dictionaries.textRange[0] + " AND testo_id <= " + Dictionaries.textRange[1];
      Cursor cursor = this.db.query("z_testo_tbl", this.textColumns, selection, null, null, null, "testo_id ASC");

      try {
         while (cursor.moveToNext()) {
            lemmas.add(this.readText(cursor));
         }
      } finally {
         cursor.close();
      }

      return lemmas.toArray(new TextEntry[0]);
   }

   /****
    * Cerca i testi a partire da un determinato ordine progressivo
    * @param firstId  primo ID
    * @param dictionaryIndex dizionario
    * @return trattati
    */
   public TextEntry[] findTextsFrom(int firstId, int dictionaryIndex) {
      ArrayList<TextEntry> lemmas = new ArrayList<>();
      String t = "testo_id >= ? AND testo_id <= ?";
      // Lower bound is the caller's id, upper bound Dictionaries.searchRange[1]; at most 20 rows
      // come back in id order.
      String[] a = new String[]{"" + firstId, "" + Dictionaries.searchRange[1]};
      // A dictionary id of 0 means no language filter.
      if (Conventions.DICTIONARY_ENTRIES[dictionaryIndex].code != 0) {
         t = t + " AND testo_lang_id = ?";
         a = new String[]{"" + firstId, "" + Dictionaries.searchRange[1], "" + Conventions.DICTIONARY_ENTRIES[dictionaryIndex].code};
      }

      Cursor cursor = this.db.query("z_testo_tbl", this.textColumns, t, a, null, null, "testo_id ASC", "20");

      try {
         while (cursor.moveToNext()) {
            lemmas.add(this.readText(cursor));
         }
      } finally {
         cursor.close();
      }

      return lemmas.toArray(new TextEntry[0]);
   }

   /**
    * Cerca il rullo successivo attraverso il rullo di partenza
    *
    * @param cur     Rullo da cui si parte
    * @param dictionaryIndex Dizionario
    * @param row_cnt offset della riga cercata
    * @return rullo successivo, o null
    */
   public Rullo findNextRullo(Rullo cur, int dictionaryIndex, int row_cnt) {
      if (cur != null) {
         String rulloId = "rullo_id>? ";
         String[] selectionArgs = new String[]{"" + cur.rulloId};
         // "offset, 1" skips row_cnt rows after cur: row_cnt 0 gives the next rullo, 3 the fourth.
         String limit = row_cnt + ", 1";
         // Dictionary id 0 searches across all dictionaries.
         if (Conventions.DICTIONARY_ENTRIES[dictionaryIndex].code != 0) {
            rulloId = rulloId + " AND rullo_FK_dizionario_id = ?";
            selectionArgs = new String[]{"" + cur.rulloId, "" + Conventions.DICTIONARY_ENTRIES[dictionaryIndex].code};
         }

         Cursor cursor = this.db.query("z_rullo_tbl", this.rulloColumns, rulloId, selectionArgs, null, null, "rullo_id ASC", limit);

         Rullo result;
         try {
            if (!cursor.moveToNext()) {
               return null;
            }

            result = this.readRullo(cursor);
         } finally {
            cursor.close();
         }

         return result;
      } else {
         return null;
      }
   }

   /**
    * Trova il testo ricercato
    *
    * @param link link ricercato
    * @return testo trovato
    */
    public TextEntry findByLink(String link) {
      // Implicit join: the link row must point at the text through link_FK_testo_id.
      String table = "z_testo_tbl,z_link_tbl";
      Cursor cursor = this.db.query(table, this.textColumns, "link_href = ? AND link_FK_testo_id = testo_id", new String[]{link}, null, null, null);

      TextEntry result;
      try {
         if (!cursor.moveToNext()) {
            // Unlike findById, an unknown link throws instead of giving a placeholder.
            throw new IllegalStateException("Nessun elemento trovato con link: " + link);
         }

         result = this.readText(cursor);
      } finally {
         cursor.close();
      }

      return result;
   }

   /**
    * Cerca un testo per ID
    *
    * @param id ID del testo
    * @return testo trovato, o un segnaposto se manca
    */
   public TextEntry findById(int id) {
      Cursor cursor = this.db.query("z_testo_tbl", this.textColumns, "testo_id=?", new String[]{String.valueOf(id)}, null, null, null);

      TextEntry result;
      try {
         if (!cursor.moveToNext()) {
            // Missing ids give a createMissing placeholder, never null.
            return this.createMissing(id);
         }

         result = this.readText(cursor);
      } finally {
         cursor.close();
      }

      return result;
   }

   public void decryptLemma(TextEntry lemma) {
      // Html is loaded only once; any non-null html, even empty, is kept as is.
      if (lemma.getHtml() == null) {
         String text = "";
         int i = 0;
         // The decryption key id is the foreign id when set, otherwise the text's own id.
         if (lemma.getForeignTextId() == 0) {
            i = lemma.getId();
         } else {
            i = lemma.getForeignTextId();
         }

         Cursor cursor = this.db.query("z_testo_tbl", new String[]{"testo_html"}, "testo_id=?", new String[]{"" + i}, null, null, null);
         // With no row the html becomes the empty string, so later calls skip the query.
         try {
            if (cursor.moveToNext()) {
               byte[] testo = cursor.getBlob(0);

               try {
                  text = Decryptor.toText(new Decryptor().decrypt(testo, i));
               } catch (Exception e) {
                  throw new IllegalStateException("Errore decriptazione lemma:" + lemma.getId(), e);
               }
            }
         } finally {
            cursor.close();
         }

                  lemma.setHtml(text);
      }
   }

   public final TextEntry findFirstByIds(String ids) {
      // Of the given ids, returns the text whose rullo comes first by rullo_id; ids must be a
      // comma-separated id list and goes into the SQL as is.
      String q = "select " + this.textColumns[0] + ", " + this.textColumns[1] + ", " + this.textColumns[2] + ", " + this.textColumns[3] + " from z_testo_tbl where testo_id = (select rullo_FK_testo_id from z_rullo_tbl where rullo_FK_testo_id in (" + ids + ") ORDER BY rullo_id ASC LIMIT 1);";
      Cursor cursor = this.db.rawQuery(q, null);
      // No match returns null.
      try {
         return cursor.moveToFirst() ? this.readText(cursor) : null;
      } finally {
         cursor.close();
      }
   }

   public TextEntry findByKeys(LinkedHashMap entries) {
      Iterator iterator = entries.keySet().iterator();
      StringBuilder ids = new StringBuilder();

      // Keys are joined in insertion order: keys 3 and 7 give "3,7".
      for (int i = 0; i < entries.size(); ++i) {
         if (ids.length() > 0) {
            ids.append(",");
         }

         ids.append(iterator.next());
      }

      return this.findFirstByIds(ids.toString());
   }

   public TextEntry findByArray(TextEntry[] lemmas, boolean old) {
      StringBuilder ids = new StringBuilder();

      for (int i = 0; i < lemmas.length; ++i) {
         if (ids.length() > 0) {
            ids.append(",");
         }

         // old picks foreign ids, so a text with no foreign id contributes 0.
         ids.append(String.valueOf(old ? lemmas[i].getForeignTextId() : lemmas[i].getId()));
      }

      return this.findFirstByIds(ids.toString());
   }

   public TextEntry resolveRedirect(TextEntry lemma) {
      // Follows foreign ids until a text has none; a dangling id returns null. Links must not form
      // a cycle, or the recursion never ends.
      if (lemma != null && lemma.getForeignTextId() != 0) {
         Cursor cursor = this.db.query("z_testo_tbl", this.textColumns, "testo_id=?", new String[]{String.valueOf(lemma.getForeignTextId())}, null, null, null);

         TextEntry target;
         try {
            if (!cursor.moveToNext()) {
               return null;
            }

            target = this.readText(cursor);
         } finally {
            cursor.close();
         }

         return this.resolveRedirect(target);
      } else {
         return lemma;
      }
   }

   /**
    * Calcola il numero di parole uguali e superiori alla parola in ingresso
    *
    * @param lemma Trattato da cercare
    * @param dictionaryId     Dizionario da utilizzare
    * @param forms  Includi le forme o no
    * @return nrows
    */
   
public int countFrom(TextEntry lemma, int dictionaryId, boolean forms) {
      String q;
      // dictionaryId 0 counts across all dictionaries; any other id is matched directly against
      // rullo_FK_dizionario_id.
      if (dictionaryId == 0) {
         q = "SELECT count(*) FROM z_rullo_tbl WHERE rullo_id >= (SELECT rullo_id FROM z_rullo_tbl WHERE rullo_FK_testo_id = ? LIMIT 1)" + ";";
      } else {
         q = "SELECT count(*) FROM z_rullo_tbl WHERE rullo_id >= (SELECT rullo_id FROM z_rullo_tbl WHERE rullo_FK_testo_id = ? LIMIT 1) AND rullo_FK_dizionario_id = " + dictionaryId + ";";
      }

      // Own id only when forms is false and there is no foreign id; otherwise the foreign id, even
      // if 0.
      String[] s = new String[]{"" + ((!forms && lemma.getForeignTextId() == 0 ? lemma.getId() : lemma.getForeignTextId()))};
      Cursor cursor = this.db.rawQuery(q, s);
      // count(*) without GROUP BY always returns one row, so the move result is not checked.
      try {
         cursor.moveToFirst();
         return cursor.getInt(0);
      } finally {
         cursor.close();
      }
   }

   /**
    * Calcola il numero superiori alla parola in ingresso
    *
    * @param start Rullo di partenza
    * @param lemma    Trattato da cercare
    * @param dictionaryId    Dizionario
    * @param mode  Modalità
    * @return Numero di conteggi
    */
   public int countBefore(Rullo start, TextEntry lemma, int dictionaryId, Lookup.Mode mode) {
      // Counts rulli after start up to and including the text's last rullo.
      String q = "SELECT count(*) FROM z_rullo_tbl WHERE rullo_id > ? AND rullo_id <=\t" + "(SELECT rullo_id FROM z_rullo_tbl WHERE rullo_FK_testo_id = ?" + " ORDER BY rullo_id DESC LIMIT 1)";
      String[] s = null;
      // Non-FO entries outside FORME and IMMEDIATA modes prefer their own id, the rest prefer the
      // foreign id; either way a 0 falls back to the other.
      long lemmaId = (lemma.getCombination() != TextEntry.Combination.FO && mode != Lookup.Mode.FORME && mode != Lookup.Mode.IMMEDIATA) ? (lemma.getId() == 0 ? lemma.getForeignTextId() : lemma.getId()) : (lemma.getForeignTextId() == 0 ? lemma.getId() : lemma.getForeignTextId());
      // dictionaryId equal to the first dictionary's id means no dictionary filter.
      if (dictionaryId != Conventions.DICTIONARY_ENTRIES[0].code) {
         q = q + " AND rullo_FK_dizionario_id = ?";
         s = new String[]{"" + start.rulloId, "" + lemmaId, "" + dictionaryId};
      } else {
         s = new String[]{"" + start.rulloId, "" + lemmaId};
      }

      q = q + " ORDER BY rullo_id ASC;";
      Cursor cursor = this.db.rawQuery(q, s);
      try {
         if (cursor.moveToFirst()) {
            return cursor.getInt(0);
         }
      } finally {
         cursor.close();
      }

      return 0;
   }

   public int findOldId(int oldId) {
      String[] selectionArgs = new String[]{"" + oldId};
      // Maps an old id to the current testo_id; -1 means none matched.
      Cursor cursor = this.db.rawQuery("SELECT testo_id FROM z_testo_tbl WHERE testo_id_old = ?;", selectionArgs);
      try {
         if (cursor.moveToFirst()) {
            return cursor.getInt(0);
         }
      } finally {
         cursor.close();
      }

      return -1;
   }

   public Cursor queryByIds(String ids) {
      String q = "select " + this.textColumns[0] + ", " + this.textColumns[1] + ", " + this.textColumns[2] + ", " + this.textColumns[3] + " from z_testo_tbl where testo_id in (" + ids + ");";
      return this.db.rawQuery(q, null);
   }

   /**
    * Positions follow rulloColumns: 0 is rullo_id, 1 rullo_FK_testo_id.
    */
   public final Rullo readRullo(Cursor cur) {
      Rullo r = new Rullo();
      r.rulloId = cur.getInt(0);
      r.fkTestoId = cur.getInt(1);
      return r;
   }

   /**
    * Positions follow textColumns; the display lemma is read as a blob.
    */
   public TextEntry readText(Cursor cur) {
      TextEntry text = new TextEntry();
      text.setTextId(cur.getInt(0));
      text.setEncrypted(cur.getBlob(1));
      text.setForeignTextId(cur.getInt(2));
      text.setLangId(cur.getInt(3));
      return text;
   }

   public final TextEntry createMissing(int id) {
      TextEntry m = new TextEntry();
      m.setTextId(id);
      m.setLemma("");
      m.setMissing(true);
      // The foreign id points at itself and the html is preset, so decryptLemma never queries a
      // placeholder.
      m.setForeignTextId(id);
      m.setHtml("Impossibile trovare il lemma numero " + id);
      m.setLangId(0);
      return m;
   }

   /**
    * findById, with the lemma decrypted at once: an unreadable lemma throws
    * IllegalStateException here.
    */
   public TextEntry getLemma(int id) {
      TextEntry result = this.findById(id);
      result.getLemma();
      return result;
   }
}
