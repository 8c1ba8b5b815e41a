package it.gruppometa.binarysearch;

/**
 * Stand-in for the maker's binary-search library (not served by any registry): the callback of a
 * search, called on the UI thread.
 */
public interface RicercaListener {
	void onRicercaResult(int[] ids, Ricerca ricerca);

	void setMostraPrimoRisultato(boolean mostraPrimoRisultato);
}
