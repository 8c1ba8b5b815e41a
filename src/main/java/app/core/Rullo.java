/*
 * Pairs a position id with a text id; equality and hashing depend on rulloId alone.
 */
package app.core;

/**
 * A row pairing a position id with a text id.
 *
 */
public class Rullo {
	
	public int rulloId; 
	
	public int fkTestoId; 
	
	

	@Override
	public boolean equals(Object o) {
		// fkTestoId is ignored, so Rullo(1,5) equals Rullo(1,9), and hashCode agrees by returning
		// rulloId.
		if (o instanceof Rullo && ((Rullo) o).rulloId == this.rulloId)
			return true;
		return false;
	}

	@Override
	public int hashCode() {
		return rulloId;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Rullo [rulloId=");
		builder.append(rulloId);
		builder.append(", fkTestoId=");
		builder.append(fkTestoId);
		builder.append("]");
		return builder.toString();
	}
	
	
	
}
