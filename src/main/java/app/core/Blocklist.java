/*
 * Checks index values against allowed ranges and normalises search queries before matching them
 * against blocked prefixes, with both tables read from Conventions.
 */
package app.core;

import android.util.Log;

import java.text.Normalizer;

@SuppressWarnings("ALL")
public class Blocklist {

	/**
	 * Restituisce true se il valore non cade in alcun intervallo di indici ammesso.
	 * Se non ci sono intervalli restituisce false.
	 */
	public static boolean isOutsideRanges(int value){
		// With no extra ranges, every value counts as allowed and MAIN_INDEX_RANGE is never
		// consulted.
		if(Conventions.INDEX_RANGES.length==0) return false;

		if(Conventions.INDEX_RANGES.length%2!=0){
			throw new RuntimeException("C.LEMMI_A_RANGE_INDICI lenght MUST be a multiple of two");
		}

		if(value>= Conventions.MAIN_INDEX_RANGE[0] && value<= Conventions.MAIN_INDEX_RANGE[1])
			return false;

		// gli intervalli sono coppie [inizio, fine]
		for(int i=0; i<Conventions.INDEX_RANGES.length-1; i++){
			if(value>=Conventions.INDEX_RANGES[i] && value<=Conventions.INDEX_RANGES[i+1]){
				return false;
			}
			// Together with the header's i++, this steps two slots at a time through inclusive
			// start/end pairs. With {10,20,30,40}, the value 35 fails the pair at 0 and matches
			// the pair at 2.
			i=i+1;
		}
		return true;
	}


	/**
	 * Verifica se una query è null, vuota o inizia con un prefisso bloccato.
	 */
	public static boolean isEmptyOrBlocked(String query){
		if(query==null) return true;
		if(query.length() == 0) return true;

		if(hasBlockedPrefix(query))
			return true;

		return false;
	}

	/**
	 * Verifica se una query inizia con un prefisso bloccato.
	 * Una query vuota è considerata bloccata.
	 * Prima del confronto la query viene normalizzata (NFD, minuscolo, solo caratteri di parola).
	 */
	public static boolean hasBlockedPrefix(String query){
		// A null query throws here, so callers must go through isEmptyOrBlocked or check for null
		// themselves.
		if(query.length()==0) return true;

		String parecchi = query;

		parecchi = Normalizer.normalize(parecchi, Normalizer.Form.NFD);
		parecchi = parecchi.toLowerCase();
		// After NFD the accent of "É" is a separate combining mark, and \W removes it along with
		// spaces and punctuation, so "L'Évian" is compared as "levian".
		parecchi = parecchi.replaceAll("[\\W]","");
		for(String word: Conventions.BLOCKED_PREFIXES){
			Log.d("TAG", "Confronto "+word+" "+parecchi);
			if(parecchi.startsWith(word)) return true;
		}

		return false;
	}


}
