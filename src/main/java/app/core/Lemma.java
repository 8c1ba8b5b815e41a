/*
 * Holds a TextEntry together with its Rullo details and renders both in toString.
 */
package app.core;

public class Lemma {
	
		public TextEntry textEntry;
		public Rullo details;


		public Lemma(TextEntry textEntry, Rullo details) {
			this.textEntry = textEntry;
			this.details = details;
		}

		public Rullo getDetails() {
			return details;
		}

		public TextEntry getTextEntry() {
			return textEntry;
		}

	    @Override
	    public String toString() {
	      StringBuilder builder = new StringBuilder();
	      builder.append("Lemma [t=");
	      // Both fields must be non-null here, and the two strings are joined with no separator.
	      builder.append(textEntry.toString());
	      builder.append("");
		  builder.append(details.toString());
	      builder.append("]");
	      return builder.toString();
	    }
}
