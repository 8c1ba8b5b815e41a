package app.core;

public class Lemma {
	
		public Lemma2 lemma2;
		public Rullo details;


		public Lemma(Lemma2 lemma2, Rullo details) {
			this.lemma2 = lemma2;
			this.details = details;
		}

		public Rullo getDetails() {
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
