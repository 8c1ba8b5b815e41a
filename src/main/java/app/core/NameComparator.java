package app.core;

import java.text.Normalizer;
import java.util.Comparator;

public class NameComparator implements Comparator<TextEntry> {
   /**
    * Confronto nome
    *
    * @param o1,o2
    * @return k>0 se a>b, k=0 se a==b, k<0 se a<b
    */
   public int compareNormalized(TextEntry o1, TextEntry o2) {
      String a = LemmaText.strip(o1.getLemma());
      String b = LemmaText.strip(o2.getLemma());
      // NFD splits accented letters into base letter plus combining mark, so accented names sort
      // by their base letter first.
      Normalizer.Form form = Normalizer.Form.NFD;
      a = Normalizer.normalize(a, form);
      b = Normalizer.normalize(b, form);
      return a.compareToIgnoreCase(b);
   }

   @Override
   public int compare(TextEntry o1, TextEntry o2) {
      return this.compareNormalized(o1, o2);
   }

}
