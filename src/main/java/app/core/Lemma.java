package app.core;

public class Lemma {
	
		public Lemma2 lemma2;
		public LemmaDetails details;


		public Lemma(Lemma2 lemma2, LemmaDetails details) {
			this.lemma2 = lemma2;
			this.details = details;
		}

		public LemmaDetails getDetails() {
			return details;
		}

		public Lemma2 getLemma2() {
			return lemma2;
		}

	    @Override
	    public String toString() {
	      StringBuilder builder = new StringBuilder();
	      builder.append("Lemma [t=");
	      builder.append(lemma2.toString());
	      builder.append("");
		  builder.append(details.toString());
	      builder.append("]");
	      return builder.toString();
	    }
}
