package app.core;

import it.evnetor.zingarelli.activity.EvnetorApplication;

import java.util.LinkedHashMap;

/**
 * Factory for Lemma objects.
 *
 */
public class EntryBuilder {

	
	/**
	 *  Fills entries of the LinkedHashMap from startPos to endPos,
	 *  building each Lemma with its Rullo row.
	 * 
	 * @param list the LinkedHashMap to fill
	 * @param startPos the first text id
	 * @param endPos the last text id (inclusive)
	 */
	public static void fill(EvnetorApplication application, LinkedHashMap list, int startPos, int endPos) {
		TextDao dao = application.getDatabase().getTextDao();
		// Map keys and rulloId count from 0, not from startPos. With startPos 10 and endPos 12,
		// keys 0..2 map to text ids 10..12.
		int cont = 0;
		// Nothing is added when startPos is greater than endPos.
		for (int i = startPos; i <= endPos; i++) {
			Rullo row= new Rullo();
			row.rulloId = cont;
			row.fkTestoId =i;
			TextEntry lemmaData = dao.findById(i); 
			Lemma le = new Lemma(lemmaData, row);
			list.put(cont, le);
			cont++;
		}
		
	}

	/**
	 * Map keys and rulloId are the array index.
	 */
	public static void fillFromArray(SearchState state, LinkedHashMap dest) {
		for (int i = 0; i < state.getEntries().length; i++) {
			TextEntry lemmaData = state.getEntries()[i];
			Rullo row= new Rullo();
			row.rulloId = i;
			row.fkTestoId =lemmaData.getTextId();
			Lemma le = new Lemma(lemmaData, row);
			dest.put(i, le);
		}
	}


}
